/*
 * Sends a login request for a token to the server at logUrl. On a code 200 reply it stores the
 * returned user id, token and third-party id on a shared singleton and reports a LoginResult
 * through SDKHelper. The config values are static and are read from SDKZY's params once, when the
 * class is first initialized, so that config must already be loaded by then. A transport fault, a
 * non-200 code or a JSONException each end in the login callback's loginFail.
 */
package com.landeza.integrate.userApi;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.helper.SDKHelper;
import com.landeza.integrate.network.HttpConnectionUtil;
import com.landeza.integrate.util.CryptogramUtil;
import com.landeza.integrate.util.DateUtil;
import com.landeza.integrate.util.DeviceUtil;
import com.landeza.integrate.util.LogUtil;
import com.landeza.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {
    public static final String TAG =UserManager.class.getName();
    private static UserManager instance;
    /**
     * Captured once at class initialization, and the String values below are copied from it then.
     * A later change to the config does not reach them.
     */
    private  static SDKConfigData params=SDKZY.getInstance().getSDKParams();
    private static String appKey= params.getValue("logKey");
    private static String logUrl= params.getValue("logUrl");
    private  static  String appId=params.getValue("appId");
    private  static String advChannel=params.getValue("advChannel");
    private static  String sdkVersion=params.getValue("sdkVersion");
    private static  String subChannel = params.getValue("subChannel");

    private String thirdUserId;
    private String userId;
    private String token;
    private String accountId;


    /**
     * Created lazily on the first call. Login's response handler reaches this same instance
     * through this method to store the session.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }
    /**
     * Set when login builds its request and read when a 200 reply arrives, to log the round trip
     * in milliseconds.
     */
    private long startTime;
    private long endTime;

    public void login(String token , Activity context){
        // The path is joined by plain concatenation, so logUrl must already end with the separator
        // that api/login needs.
        StringBuffer urlSb = new StringBuffer(logUrl);
        startTime=System.currentTimeMillis();
        urlSb.append("api/login");
        // This local map hides the static params config field for the rest of the method.
        Map<String, Object> params = new HashMap<String, Object>();
        // 1 means Wi-Fi is not connected, and 0 means Wi-Fi is connected.
        params.put("network", (!NetWorkUtil.isWifiConnect(context)) ? 1 : 0);
        params.put("model", Build.MODEL);
        params.put("operatorOs", "android"+Build.VERSION.RELEASE);
        params.put("deviceNo", DeviceUtil.getDeviceId(context));
        params.put("version", DeviceUtil.getVersion(context));
        params.put("sdkVersion",sdkVersion);
        params.put("oaid", SDKZY.getInstance().getMyoaid());
        params.put("userAgent", DeviceUtil.getUserAgent(context));
        params.put("ipAddress", DeviceUtil.getOutIP());
        params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("appKey", appKey);
        params.put("token", token);
        params.put("advChannel",advChannel);
        params.put("advSubChannel",subChannel);
        // The signed input is token, advChannel and appKey joined in that order with no separator.
        // For token abc, channel 7 and key k the hashed text is abc7k. A null part is appended as
        // the text null.
        StringBuffer md5Str = new StringBuffer();
        md5Str.append(token);
        md5Str.append(advChannel);
        md5Str.append(appKey);
        String sign = CryptogramUtil.encryptMD5(md5Str.toString());
        params.put("sign", sign);
        Log.e(TAG,"advChannel="+advChannel);
        Log.e(TAG,"advSubChannel="+subChannel);
        // The request runs asynchronously: login returns at once, and the outcome arrives only
        // through these two callbacks.
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onFault() {
                System.out.println("fail ...");
                SDKZY.getInstance().getLoginCallBack().loginFail();
            }

            @Override
            public void onComplete(String response, Object custom) {
                Log.e(TAG,response);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int code=jsonObj.getInt("code");
                    // Any other code, a missing data field or a reply that is no JSON is a
                    // login failure.
                    if (code==200){
                        // All three fields are read before anything is stored, so a missing one
                        // throws before the singleton changes.
                        String userId=jsonObj.getJSONObject("data").getString("userId");
                        String token =jsonObj.getJSONObject("data").getString("token");
                        String thirdAcc=jsonObj.getJSONObject("data").getString("thirdId");
                        // The token returned by the server replaces the one that was passed to
                        // login.
                        UserManager.getInstance().setToken(token);
                        UserManager.getInstance().setUserId(userId);
                        UserManager.getInstance().setAccountId(thirdAcc);
                        LoginResult result=buildLoginResult(token,userId,thirdAcc);
                        endTime=System.currentTimeMillis();
                        LogUtil.d("endTime ::::"+endTime);
                        LogUtil.d("Post Need Time :::::"+(endTime-startTime));
                        // Success is reported through SDKHelper, while every failure goes straight
                        // to the SDKZY login callback.
                        SDKHelper.loginSuccess(result);
                        Log.d(TAG,"login callback:"+SDKZY.getInstance().getLoginCallBack());

                    }else {
                        SDKZY.getInstance().getLoginCallBack().loginFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SDKZY.getInstance().getLoginCallBack().loginFail();
                }
            }
         });
    }

    /**
     * A null sub channel is turned into the empty string in the shared static field, and it is set
     * on the result only when it is not empty. The third app id is the configured appId, not a
     * value from the server.
     */
    private LoginResult buildLoginResult(String token, String userId, String thirdAcc) {
        LoginResult result=new LoginResult();
        result.setToken(token);
        result.setUserId(userId);
        if (subChannel==null){
            subChannel="";
        }

        if (!subChannel.equals("")){
            result.setSubChannel(subChannel);
        }
        result.setThirdAppId(appId);
        result.setThirdAccoutId(thirdAcc);
        return result;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
