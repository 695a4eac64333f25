/*
 * A singleton entry point that a game calls for initialization, version checks, login, account
 * switching, data submission, mall, exit, anti-addiction, sharing and payment. Most calls store
 * the game's callback in a shared SDKListenerManager and then forward the work to UserComponent,
 * PayComponent or ShareComponent, often on the UI thread of the given activity. Those components
 * later read the callbacks back through the getters here. initSDK must run first, because it
 * creates the listener manager, loads the channel config and records the activity that later steps
 * use. Payment has two stages: startPay places an order with the configured server, then pay asks
 * PayManager for the payment method, and the answer arrives in mHandler.
 */
package com.landeza.integrate.api;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.flayone.oaid.MyOAID;
import com.flayone.oaid.ResultCallBack;
import com.landeza.integrate.ComponentFactory;
import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameAntiAddictionCallBack;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameMallCallBack;
import com.landeza.integrate.callback.GameMallOpenCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GamePayCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.callback.GameSubmitDataCallBack;
import com.landeza.integrate.callback.IActivityListener;
import com.landeza.integrate.callback.SDKChangeAccCallBack;
import com.landeza.integrate.helper.PayManager;
import com.landeza.integrate.helper.UploadServer;
import com.landeza.integrate.manager.PayComponent;
import com.landeza.integrate.manager.SDKListenerManager;
import com.landeza.integrate.manager.ShareComponent;
import com.landeza.integrate.manager.UserComponent;
import com.landeza.integrate.network.DownloadUtil;
import com.landeza.integrate.network.HttpConnectionUtil;
import com.landeza.integrate.util.Cache;
import com.landeza.integrate.util.ChannelUtil;
import com.landeza.integrate.util.CryptogramUtil;
import com.landeza.integrate.util.DateUtil;
import com.landeza.integrate.util.DeviceUtil;
import com.landeza.integrate.util.LogUtil;
import com.landeza.integrate.util.NetWorkUtil;
import com.landeza.integrate.util.RSAUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKZY {
    /**
     * Log tag used by the version check, the checkApk request and the order flow.
     */
    private final String TAG="sdk";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SDKZY instance;
    /**
     * Parameters from the most recent pay call. mHandler pays with whatever this holds when its
     * message arrives, so a second pay call made before then replaces the order that gets paid.
     */
    PayParams tempParams;
    /**
     * Optional lifecycle listener installed by setActivityCallback. Every relay method checks it
     * for null, so lifecycle events are dropped until it is set.
     */
    private IActivityListener activityCallback;
    /**
     * Created in initSDK. Every callback setter and getter dereferences it, so none of them may
     * run before initSDK.
     */
    SDKListenerManager listenerManager;
    /**
     * Activity recorded by initSDK or setContext. setFloatVisible, startPay's device fields, the
     * re-entry into pay and mHandler all use this field rather than an activity argument.
     */
    Activity context;
    /**
     * Channel config loaded in initSDK. getCurrChannel falls back to "0" while it is null, and
     * getSDKParams returns it unchanged.
     */
    private SDKConfigData channelInfo;
    /**
     * Must be set through setLoginResult before startPay, which reads the user and third-party
     * account ids from it.
     */
    private LoginResult loginResult;
    /**
     * Starts as a fixed literal and is replaced when the OAID lookup in initSDK reports. Requests
     * built before that callback send the literal.
     */
    String myoaid="moren";

    public String getMyoaid() {
        return myoaid;
    }

    public void setMyoaid(String myoaid) {
        this.myoaid = myoaid;
    }


    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * Lazily creates the single instance. The null check is not synchronized, so the first call
     * should come from one thread.
     */
    public static SDKZY getInstance(){
        if(instance == null){
            instance = new SDKZY();
        }
        return instance;
    }

    private Application mApplication ;
    public void  setApplication(Application application){
        mApplication =application ;
    }


    /**
     * Steps run in order: external IP lookup, asynchronous OAID request, a new listener manager
     * holding the init callback, config load, factory init, then the no-argument component inits.
     * The activity-bound user init is posted to the UI thread last.
     */
    public void initSDK(final Activity context,String gameVersion,GameInitCallBack callback){
        this.context = context;
        //获取外网ip
        DeviceUtil.getOutIP();
        // The result arrives asynchronously. It is stored both in the field and in Cache under
        // DeviceUtil.OAID, which is where other code can read it after a restart.
        MyOAID.getOAID(context, new ResultCallBack() {
            @Override
            public void onResult(String result) {
                setMyoaid(result);
                Cache.getInstance(context).put(DeviceUtil.OAID, result);
                Log.e("TAG", result );
            }
        });

        // A repeated initSDK call builds a fresh manager, so every callback registered before it
        // is lost.
        listenerManager = new SDKListenerManager();
        listenerManager.setInitCallBack(callback);

        // The config is loaded before the components initialize, so getCurrChannel and
        // getSDKParams already work when UserComponent runs.
        channelInfo = ComponentFactory.getInstance().getSDKConfigData(context);
        ComponentFactory.getInstance().init(context);
        UserComponent.getInstance().init();
        PayComponent.getInstance().init();
        ShareComponent.getInstance().init();

        // Posted to the UI thread, so it runs after initSDK has returned if the caller is already
        // on that thread.
        context.runOnUiThread(new Runnable() {
                public void run() {
                    UserComponent.getInstance().init(context);
                }
            });


    }
    /**
     * Returns "0" before initSDK has loaded the config, and otherwise the SDK_Channel entry.
     */
    public String getCurrChannel(){
        if(channelInfo == null){
            return "0";
        }
        return channelInfo.getValue("SDK_Channel");
    }

    /**
     * Sends the device code, the client time, the appKey and the advChannel to the server. Any
     * response code other than 200 closes the app.
     */
    public void checkApk(final Activity context){

        SDKConfigData config = ComponentFactory.getInstance().getSDKConfigData(context);
        String logUrl = config.getValue("logUrl");
        // "api/checkCode" is appended directly to logUrl, so the configured URL must end with a
        // path separator.
        StringBuffer checkUrl = new StringBuffer(logUrl).append("api/checkCode");
        String advChannel = config.getValue("advChannel");
        String appKey = config.getValue("logKey");

        Map<String, Object> params = new HashMap<>();
            params.put("sh1Code", DeviceUtil.getCode(context));
            // The server receives local time in this pattern, for example "2020-01-02 03:04:05".
            params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            params.put("appKey", appKey);
            params.put("advChannel",advChannel );
        Log.e(TAG,params.toString());

        HttpConnectionUtil.asyncConnect(checkUrl.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String responseMsg, Object bindData) {
                //返回码200表示包的签名没有更换，否则结束应用
                try {
                    JSONObject jsonObj = new JSONObject(responseMsg);
                    // If code is missing or the body is not JSON, the exception is only printed
                    // and the app keeps running.
                    int code = jsonObj.getInt("code");
                    if (code==200) {
                        LogUtil.e("继续，没有更换");
                    }
                    else {
                        LogUtil.e("更换了证书");
                        // A Toast needs a Looper on the calling thread, so one is prepared here
                        // before the message is shown. The activity is then finished and the
                        // process killed.
                        Looper.prepare();
                        Toast.makeText(context,"没有分子包权限",Toast.LENGTH_LONG).show();
                        context.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        Looper.loop();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
                public void onFault() {
                LogUtil.e("更换了证书onFault");

                }
        });

    }


    /**
     * A null or empty unityVersion skips the server and goes straight to the UserComponent init.
     * Otherwise: no update needed, a non-200 code or a parse error leads to goToInit; a network
     * fault or the user declining an update leads to callback.initFail; the user accepting leads
     * to a download and no further init.
     */
    public void checkVersion(final Activity context, String unityVersion, final GameInitCallBack callback){

//        unityVersion为空时不做版本号检测
        if(unityVersion==null||"".equals(unityVersion)){
            UserComponent.getInstance().init(context);
        }else {
            SDKConfigData config = ComponentFactory.getInstance().getSDKConfigData(context);
            String logUrl = config.getValue("logUrl");
            StringBuffer versionUrl = new StringBuffer(logUrl).append("api/versionVerify");
            String advChannel = config.getValue("advChannel");
            String appKey = config.getValue("logKey");
            String sdkVersion = config.getValue("sdkVersion");
            Map<String, Object> params = new HashMap<>();
            // Sends 0 on Wi-Fi and 1 otherwise.
            params.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
            params.put("model", Build.MODEL);
            params.put("source", 1);
            params.put("operatorOs", "android" + Build.VERSION.RELEASE);
            params.put("deviceNo", DeviceUtil.getDeviceId(context));
            params.put("apkVersion", DeviceUtil.getVersion(context));
            params.put("sdkVersion", sdkVersion);
            params.put("gameVersion", unityVersion);
            // The device field joins the MAC address and the Android ID with '#'.
            params.put("device", DeviceUtil.getMacAddress() + "#" + DeviceUtil.getAndroidId(context));
            //带上oaid
            params.put("oaid", getInstance().getMyoaid());
            params.put("userAgent", DeviceUtil.getUserAgent(context));
            params.put("ipAddress", DeviceUtil.getOutIP());
            params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            params.put("appKey", appKey);
            params.put("advChannel", advChannel);
            params.put("advSubChannel", ChannelUtil.getChannel(context));
            // The sign is the MD5 of unityVersion, advChannel and appKey joined with no separator.
            // For example, "1.2", "100" and "k" hash "1.2100k". The server must build the same
            // string in the same order.
            StringBuffer md5Str = new StringBuffer();
            md5Str.append(unityVersion);
            md5Str.append(advChannel);
            md5Str.append(appKey);

//        把拼好的字符串md5
            String sign = CryptogramUtil.encryptMD5(md5Str.toString());
            params.put("sign", sign);
            Log.e(TAG, params.toString());
            HttpConnectionUtil.asyncConnect(versionUrl.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
                @Override
                public void onComplete(String responseMsg, Object bindData) {
                    Log.e(TAG, responseMsg);
                    try {
//                    返回码200请求成功，继续进行后面
                        JSONObject jsonObj = new JSONObject(responseMsg);
                        int code = jsonObj.getInt("code");
                        if (code == 200) {
                            // A missing "data" object or field throws here, and the catch treats
                            // that like "no update".
                            boolean needUpdate = jsonObj.getJSONObject("data").getBoolean("needUpdate");
                            //                        needUpdate为true，版本需要更新，去下载更新
                            if (needUpdate) {
                                final String gameVersion = jsonObj.getJSONObject("data").getString("gameVersion");
                                final String downloadUrl = jsonObj.getJSONObject("data").getString("downloadUrl");
                                // The Wi-Fi check only changes the dialog wording. Both dialogs
                                // are non-cancelable, so the user must pick a button. They are
                                // built through runOnUiThread because this callback may not be on
                                // the main thread.
                                if (!NetWorkUtil.isWifiConnect(context)) {
                                    context.runOnUiThread(new Runnable() {
                                        public void run() {
                                            new android.app.AlertDialog.Builder(context).setMessage("游戏版本有更新，你使用的不是WiFi环境，要继续下载吗？").setCancelable(false)
                                                    .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialogInterface, int i) {
//                                                确定下载的时候去更新
//                                                利用downloadUrl更新新出来的单机包
                                                            new DownloadUtil().download(context, downloadUrl, gameVersion + ".apk");
                                                        }
                                                    }).setNegativeButton("停止更新", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialogInterface, int i) {
//                                                停止更新，不下载更新包
                                                    checkVersionNoUpdate(context, callback);
                                                }
                                            }).show();
                                        }
                                    });
                                } else {
                                    context.runOnUiThread(new Runnable() {
                                        public void run() {
                                            new android.app.AlertDialog.Builder(context).setMessage("游戏版本有更新，您需要要下载吗？").setCancelable(false)
                                                    .setPositiveButton("更新游戏", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialogInterface, int i) {
//                                                确定下载的时候去更新
//                                                利用downloadUrl更新新出来的单机包
                                                            new DownloadUtil().download(context, downloadUrl, gameVersion + ".apk");
                                                        }
                                                    }).setNegativeButton("停止更新", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialogInterface, int i) {
//                                                停止更新，不下载更新包
                                                    checkVersionNoUpdate(context, callback);
                                                }
                                            }).show();
                                        }
                                    });
                                }


                            } else {
//                            不需要更新，继续初始化
                                goToInit(context,callback);
                            }
                        }else{
//                        请求不成功也继续初始化
                            goToInit(context,callback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure continues initialization, the same as a "no update"
                        // reply.
                        goToInit(context,callback);
                    }
                }

                @Override
                public void onFault() {
               // A network failure reports initFail instead of continuing, unlike a non-200 reply.
               checkVersionNoUpdate(context,callback);

                }
            });
        }

    }

    /**
     * Reports initFail on the activity's UI thread. It is reached when the user declines an update
     * or the version request fails.
     */
    final void checkVersionNoUpdate(final Activity context, final GameInitCallBack callback){
        context.runOnUiThread(new Runnable() {
            public void run() {
                callback.initFail();
            }
        });
    }
    /**
     * Runs the activity-bound UserComponent init on the UI thread. The passed callback is not
     * called here.
     */
    final void goToInit(final Activity context, final GameInitCallBack callback){
        context.runOnUiThread(new Runnable() {
            public void run() {
                UserComponent.getInstance().init(context);
            }
        });
    }

    /**
     * The callback is registered on the UI thread just before the login starts, so a result
     * reported by UserComponent finds the newest callback. exinfo is passed through unchanged.
     */
    public void login(final Activity context,String exinfo,final GameLoginCallBack callback){

        context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listenerManager.setLoginCallBack(callback) ;
                        UserComponent.getInstance().login(context,exinfo);

                    }
                }
        );
    }
    /**
     * Uses the same login callback slot as login, replacing any callback registered there.
     */
    public void switchAccount(final Activity context,final GameLoginCallBack callback){
        context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listenerManager.setLoginCallBack(callback);
                        UserComponent.getInstance().switchAccount(context);
                    }
                });

    }

    /**
     * Registers synchronously on the calling thread. The activity argument is not read.
     */
    public void changeAccListener(Activity activity,SDKChangeAccCallBack callBack){

        listenerManager.setChangeAcountCallBack(callBack);
    }


    /**
     * Goes straight to UploadServer on the calling thread and registers no callback.
     */
    public void submitExtraData(final Activity context,SubmitExtraDataParams params){
        UploadServer.enterGame(context,params);
    }

    /**
     * Registers the set-data callback and forwards the params to UserComponent on the UI thread.
     */
    public void setData(final Activity context,final SubmitExtraDataParams params, final GameSetDataBack callback) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                listenerManager.setSetDataBack(callback);
                UserComponent.getInstance().setData(context, params);
            }
        });
    }

    /**
     * The open callback is separate from the mall callback that setGameMallCallBack registers.
     * This one is replaced on every openMall call.
     */
    public void openMall(final Activity context,SubmitExtraDataParams params,GameMallOpenCallBack callBack) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                listenerManager.setGameMallOpenCallBack(callBack);
                UserComponent.getInstance().openMall(context,params);
            }
        });
    }

    /**
     * Registers synchronously. The activity argument is not read.
     */
    public void setGameMallCallBack(Activity activity,GameMallCallBack callBack) {
        listenerManager.setGameMallCallBack(callBack);
    }

    /**
     * The exit callback is stored before UserComponent.exit runs, so the exit flow can report
     * through getExitCallBack.
     */
    public void exit(final Activity context, final GameExitCallBack callback){
        context.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        listenerManager.setExitCallBack(callback);
                        UserComponent.getInstance().exit(context);
                    }
                });
    }

    /**
     * Stores the params and the callback, then asks PayManager for the allowed payment method. The
     * answer comes back as a Message to mHandler on the main looper, which performs the actual
     * payment.
     */
    public void pay(final Activity context, final PayParams param, final GamePayCallBack callback) {
        context.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        tempParams=param;
                        listenerManager.setPayCallBack(callback);
                        PayManager.getInstance().getPayWays(mHandler, param);
                    }
                });
    }

    //先向平台下单，再按平台返回的支付方式支付；设备信息取自当前保存的context
    public synchronized void startPay(final Activity activity,final PayParams param, final GameNewPayCallBack callback){

        // The lock covers only building and sending the order. The response is handled later,
        // outside it.
        LogUtil.d(param.toString());
        try {
            // Comes from channelInfo, so this needs initSDK to have run.
            SDKConfigData config = getInstance().getSDKParams();
            String logUrl = config.getValue("logUrl");
            StringBuffer orderUrl = new StringBuffer(logUrl).append("api/order");

            String appkey = config.getValue("logKey");
            String appSecret = config.getValue("logSecret");
            String advChannel = config.getValue("advChannel");

            //拉取订单号相关代码
            Map<String, Object> payParams = new HashMap<>();

            // For advChannel 900127 or 900129 the third-party account id is sent as userId;
            // otherwise the SDK user id is sent. The sign below repeats the same choice, so the
            // two must change together.
            payParams.put("userId", advChannel.equals("900127")||advChannel.equals("900129")?loginResult.getThirdAccoutId():loginResult.getUserId());


            payParams.put("thirdPartyId", loginResult.getThirdAccoutId());
            payParams.put("productId", param.getProductId());
            payParams.put("gameZoneId", param.getServerId());
            payParams.put("roleId", param.getRoleId());
            payParams.put("roleName", param.getRoleName());
            payParams.put("roleLevel", param.getRoleLevel());
            payParams.put("money", param.getMoney());
            payParams.put("appKey", appkey);
            payParams.put("channel", advChannel);
            payParams.put("device", DeviceUtil.getMacAddress() + "#" + DeviceUtil.getAndroidId(context));
            //900005渠道的deviceNo为OAID
            payParams.put("deviceNo", advChannel.equals("900005")?DeviceUtil.getOAIDBySharedPreferences(context):DeviceUtil.getDeviceId(context));
            //带上oaid
            payParams.put("oaid", getInstance().getMyoaid());
            payParams.put("userAgent", DeviceUtil.getUserAgent(context));
            payParams.put("ipAddress", DeviceUtil.getOutIP());
            payParams.put("gameOrderId", param.getOrderId());
            String cpPrivateInfo;
            // A non-empty rExInfo takes precedence. When it is null or "", cpProviteInfo is sent.
            if (TextUtils.isEmpty(param.getrExInfo())){
                cpPrivateInfo = param.getCpProviteInfo();
            }else {
                cpPrivateInfo =param.getrExInfo();
            }
            payParams.put("cpPrivateInfo", cpPrivateInfo);

            // Nested JSON sent as a string. If building it throws, the outer catch only prints the
            // trace and the callback receives nothing.
            payParams.put("exInfo", new JSONObject()
                    .put("goods_name",param.getProductName())
                    .put("role_name", param.getRoleName())
                    .put("roleId", param.getRoleId())
                    .put("roleLevel", param.getRoleLevel())
                    .put("serverId", param.getServerId())
                    .toString());
            // The notify URL is sent encrypted through RSAUtils, not in plain text.
            payParams.put("notifyUrl", RSAUtils.rsaEncode(param.getNotifyUrl()));
            // A count of 0 is sent as 1; any other count is sent as is. For example, 3 stays 3.
            payParams.put("moneyAmount", param.getCount() == 0 ? 1 : param.getCount());
            // The sign is the MD5 of: user id, productId, advChannel, serverId, roleId, the game's
            // orderId, money, appKey and appSecret, with no separators. appSecret appears only
            // inside the hash and is never sent. The server must use the same order.
            StringBuffer md5Str = new StringBuffer();
            md5Str.append(advChannel.equals("900127")||advChannel.equals("900129")?loginResult.getThirdAccoutId():loginResult.getUserId());
            md5Str.append(param.getProductId());
            md5Str.append(advChannel);
            md5Str.append(param.getServerId());
            md5Str.append(param.getRoleId());
            md5Str.append(param.getOrderId());
            md5Str.append(param.getMoney());
            md5Str.append(appkey);
            md5Str.append(appSecret);

            String sign = CryptogramUtil.encryptMD5(md5Str.toString());
            payParams.put("sign", sign);


            HttpConnectionUtil.asyncConnect(orderUrl.toString(), payParams, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
                @Override
                public void onComplete(String responseMsg, Object bindData) {
                    Log.i(TAG,responseMsg);
                    int code=0;
                    String error_msg="";
//                    返回码200下单成功，继续进行支付
                    try {
                        JSONObject jsonObj = new JSONObject(responseMsg);
                        code = jsonObj.getInt("code");
                        // error_msg is read before the code is checked. A reply without it throws
                        // even when the code is 200, and ends in payFail.
                        error_msg = jsonObj.getString("error_msg");

                        if (code == 200) {
                            // The server's transactionId overwrites the game's orderId in the
                            // caller's PayParams object, and the payment step that follows uses
                            // the overwritten value.
                            String transactionId = jsonObj.getJSONObject("data").getString("transactionId");
                            String oExInfo = jsonObj.getJSONObject("data").getString("oExInfo");
                            String channelProductId = jsonObj.getJSONObject("data").getString("channelProduct");
//                            先将新增的订单号等参数保存

                            param.setOrderId(transactionId);
                            param.setoExInfo(oExInfo);
                            param.setChannelProductId(channelProductId);
                            // The game learns the transaction id before any payment is attempted.
                            callback.payTransactionId(transactionId);

                            //完成后按以前支付方法进行--------
                            pay(context, param, callback);
                        }else {
                            Log.e(TAG,"error order-->code:"+code+" message:"+error_msg);
                            callback.payFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Logs whatever was parsed before the failure. For a body that is not
                        // JSON, that is code 0 and an empty message.
                        Log.e(TAG,"error order-->code:"+code+" message:"+error_msg);
                        callback.payFail();
                    }


                }


                @Override
                public void onFault() {
                    // A transport failure while placing the order reports payFail.
                    Log.e(TAG,"order in client error");
                    callback.payFail();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Registers the anti-addiction callback and starts the check in UserComponent on the UI
     * thread.
     */
    public void antiAddiction(final Activity context, final GameAntiAddictionCallBack callback){
        context.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        listenerManager.setAntiAddictionCallBack(callback);
                        UserComponent.getInstance().doAntiAddiction(context);
                    }
                });
    }

    /**
     * Uses the stored context, so it needs initSDK or setContext to have run.
     */
    public void setFloatVisible(final boolean isVisible){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserComponent.getInstance().setFloatVisible(isVisible);
            }
        });
    }


    /**
     * Runs on the calling thread, with no switch to the UI thread.
     */
    public void share(final Activity context,ShareParams params,GameShareCallBack callback){
        listenerManager.setShareCallBack(callback);
        ShareComponent.getInstance().share(context,params);
    }

    /**
     * Like share: registers the callback and calls ShareComponent on the calling thread.
     */
    public void parise(final Activity context,PariseParams params,GamePariseCallBack callback){
        listenerManager.setPariseCallBack(callback);
        ShareComponent.getInstance().parise(context,params);
    }
    /**
     * Like share: registers the callback and calls ShareComponent on the calling thread.
     */
    public void invite(final Activity context,InviteParams params,GameInviteCallBack callback){
        listenerManager.setInviteCallBack(callback);
        ShareComponent.getInstance().invite(context,params);
    }


    /**
     * The getters below read the callbacks that the calls above registered. Components use them to
     * report results back to the game.
     */
    public GameInitCallBack getInitCallBack(){
        return listenerManager.getInitCallBack();
    }

    public GameLoginCallBack getLoginCallBack(){
        return listenerManager.getLoginCallBack();
    }

    public GameExitCallBack getExitCallBack(){
        return listenerManager.getExitCallBack();
    }
    public GameInviteCallBack getInviteCallBack(){
        return listenerManager.getInviteCallBack();
    }
    public GameShareCallBack getShareCallBack(){
        return listenerManager.getShareCallBack();
    }
    public GameSubmitDataCallBack getSubmitDataCallBack(){
        return listenerManager.getSubmitDataCallBack();
    }
    public GameSetDataBack getSetDataCallBack(){
        return listenerManager.getSetDataBack();
    }
    public GameAntiAddictionCallBack getAntiAddictionCallBack(){
        return listenerManager.getAntiAddictionCallBack();
    }
    public GamePariseCallBack getPariseCallBack(){
        return listenerManager.getPariseCallBack();
    }
    public GamePayCallBack getPayCallBack(){
        return listenerManager.getPayCallBack();
    }
    public SDKChangeAccCallBack getChangeAcountCallBack(){return listenerManager.getChangeAcountCallBack();}
    public GameMallCallBack getGameMallCallBack(){return listenerManager.getGameMallCallBack();}
    public GameMallOpenCallBack getGameMallOpenCallBack(){return listenerManager.getGameMallOpenCallBack();}

    /**
     * Result code 1000 does nothing here, and 1001 calls payCancel on the current pay callback.
     * Either way, the result is then forwarded to the lifecycle listener if one is set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==1000){
        }
        //返回码1001视为取消支付
        else if(resultCode==1001){
            listenerManager.getPayCallBack().payCancel();
        }


        if(activityCallback!=null){
            activityCallback.onActivityResult(requestCode,resultCode,data);
        }
    }


    /**
     * This and the relays below do nothing themselves. Events reach the listener only if the host
     * activity calls them from its own matching overrides.
     */
    public void onBackPressed() {
        if(activityCallback!=null){
            activityCallback.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if(activityCallback!=null){
            activityCallback.onCreate(savedInstanceState);
        }
    }

    public void onPause() {
        if(activityCallback!=null){
            activityCallback.onPause();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if(activityCallback!=null){
            activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if(activityCallback!=null){
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onResume() {
        if(activityCallback!=null){
            activityCallback.onResume();
        }
    }

    public void onStart() {
        if(activityCallback!=null){
            activityCallback.onStart();
        }
    }

    public void onRestart() {
        if(activityCallback!=null){
            activityCallback.onRestart();
        }
    }

    public void onNewIntent(Intent newIntent) {
        if(activityCallback!=null){
            activityCallback.onNewIntent(newIntent);
        }
    }

    public void onStop() {
        if(activityCallback!=null){
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if(activityCallback!=null){
            activityCallback.onDestroy();
        }
    }

    /**
     * Created on the main looper, so payment dispatch and Toasts run on the UI thread whatever
     * thread PayManager posts from. Dispatch by what: 0 checks the payment method, 1 pays
     * directly, 2 reports a network error, anything else pays directly.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    // Only arg1 == 1 carries a method reply in obj. A what of 0 with any other
                    // arg1 does nothing.
                    if (msg.arg1 == 1) { //拉取渠道信息,看支付方式
                        JSONObject jsonObj = (JSONObject) msg.obj;
                        try {
                            // If confineChannelPay is true, the payment fails. If it is false and
                            // isWapPay is true, the exInfo URL opens in a browser. Otherwise
                            // PayComponent pays with tempParams.
                            boolean confineChannelPay = jsonObj.getJSONObject("data").getBoolean("confineChannelPay");
                            boolean isWapPay = jsonObj.getJSONObject("data").getBoolean("isWapPay");

                            if (!confineChannelPay) {
                                if (isWapPay) {//网页支付
                                    String htmlExInfo = jsonObj.getJSONObject("data").getString("exInfo");
                                    //用浏览器打开支付页面
                                    Intent intent=new Intent(Intent.ACTION_VIEW);
                                    Uri uri=Uri.parse(htmlExInfo);
                                    intent.setData(uri);
                                    // Starts from the stored context. No result from the browser
                                    // page is reported back to the pay callback here.
                                    context.startActivity(intent);
                                } else {
                                    // 调用原来的支付
                                    PayComponent.getInstance().pay(context, tempParams);
                                }
                            } else {
                                listenerManager.getPayCallBack().payFail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listenerManager.getPayCallBack().payFail();
                        }
                    }
                    break;

                case 1: // 调用原来的支付
                    PayComponent.getInstance().pay(context, tempParams);
                    break;

                case 2:
                    // The Toast is shown first, then payFail is called on the current pay
                    // callback.
                    Toast.makeText(context,"请检查您的网络连接状态后重试",Toast.LENGTH_SHORT).show();
                    listenerManager.getPayCallBack().payFail();
                    break;
                // Any unknown message code falls through to the direct channel payment.
                default:
                    PayComponent.getInstance().pay(context, tempParams);
                    break;
            }
        }
    };

    public final Activity getContext() {
        return this.context;
    }

    /**
     * Replaces the activity that setFloatVisible, startPay and mHandler use.
     */
    public final void setContext(Activity activity) {
        this.context = activity;
    }


    /**
     * Returns null before initSDK has loaded the config.
     */
    public final SDKConfigData getSDKParams() {
        return this.channelInfo;
    }

    /**
     * Stores the adapter as an IActivityListener; all lifecycle relays go to it from now on.
     */
    public final void setActivityCallback(ActivityListenerAdapter adapter) {
        this.activityCallback = adapter;
    }

    /**
     * Forwards permission results to the listener, and does nothing if none is set.
     */
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(activityCallback!=null){
            activityCallback.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

}
