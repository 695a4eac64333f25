/*
 * Maps the generic SDK layer onto QuickSDK. initSDK with a config waits one second, then reads app
 * id, key and orientation from it. It starts Sdk, registers the QuickSDK notifiers, calls init,
 * and registers an adapter with SDKZY that forwards activity lifecycle events to Sdk. The
 * notifiers turn QuickSDK results back into SDKHelper, UserManager and SDKZY calls. The
 * singleton's fields are shared between calls: setData stores the server name, which pay uses when
 * its params have none, and exit finishes the activity stored by initSDK.
 */
package com.landeza.integrate.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.helper.SDKHelper;
import com.landeza.integrate.userApi.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class QUICKSDK {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static QUICKSDK instance;
    /**
     * Set by setData and read by pay as a fallback. It stays null until setData has run.
     */
    private String gameServerName;
    public  static  String TAG = "QUICKSDK";
    private Activity mActivity;
    private boolean landscape;
    /**
     * The "0" default matters only if initSDK(Activity) runs without parseSDKParams. Otherwise the
     * config value replaces it.
     */
    private String productCode,productKey, isLandscape = "0";
    /**
     * Used as both the preferences file name and the key inside it.
     */
    private String YUSERKEY = "quick_userId";

    public static QUICKSDK getInstance() {
        if (instance == null) {
            instance = new QUICKSDK();
        }
        return instance;
    }

    private void parseSDKParams(SDKConfigData params){
        productCode = params.getValue("thirdAppId");
        productKey = params.getValue("thirdAppKey");
        isLandscape = params.getValue("isLandscape");
    }

    /**
     * mActivity is stored here for the exit notifier. new Handler() binds to the calling thread's
     * looper, so this must run on a thread that has one, such as the main thread. Parsing and init
     * run 1000 ms later.
     */
    public void initSDK(final Activity activity, final SDKConfigData params){
        this.mActivity   = activity;
        Handler handler = new Handler();
        Runnable delayedInit = new Runnable() {

            public void run() {
                parseSDKParams(params);
                initSDK(activity);
            }

        };
        handler.postDelayed(delayedInit, 1000);
    }

    public void initSDK(final Activity activity) {

        // "0" selects landscape (true). Any other value, "1" for example, selects portrait
        // (false).
        if (isLandscape.equals("0")){
            landscape = true;
        }else {
            landscape = false;
        }

        // Sdk gets create and start for this activity at once, before orientation, notifiers and
        // init are set.
        Sdk.getInstance().onCreate(activity);
        Sdk.getInstance().onStart(activity);
        QuickSDK.getInstance().setIsLandScape(landscape);
        // Notifiers are registered before init so that init success or failure reaches SDKHelper.
        initQkNotifiers(activity);
        Sdk.getInstance().init(activity,productCode,productKey);
        // The adapter captures the activity passed in. Every forwarded Sdk call uses it, not any
        // later activity.
        SDKZY.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onCreate(Bundle saveInstanceState) {
                super.onCreate(saveInstanceState);
                Log.d(TAG, "quick onCreate.. activity="+ activity);
            }

            @Override
            public void onBackPressed() {
                // Back press goes to exitGame instead of the default behaviour.
                exitGame(activity);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                Sdk.getInstance().onDestroy(activity);
            }

            @Override
            public void onStart() {
                super.onStart();
                Sdk.getInstance().onStart(activity);

            }

            @Override
            public void onRestart() {
                super.onRestart();
                Sdk.getInstance().onRestart(activity);
            }

            @Override
            public void onStop() {
                super.onStop();
                Sdk.getInstance().onStop(activity);
            }

            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                Sdk.getInstance().onNewIntent(intent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                Sdk.getInstance().onActivityResult(activity,requestCode, resultCode, data);
            }

            @Override
            public void onResume() {
                super.onResume();
                Log.d(TAG, "onResume");
                Sdk.getInstance().onResume(activity);
            }

            @Override
            public void onPause() {
                super.onPause();
                Sdk.getInstance().onPause(activity);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

                Log.d(TAG, "onRequestPermissionsResult grantResults length: " + grantResults.length);
                // Any result that is not granted ends handling. An empty array passes the loop.
                // For example, [granted, granted] with request code 1 runs init again, and
                // [granted, denied] does nothing.
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                switch (requestCode) {
                    case 1:
                    {
                        // Request code 1 registers the notifiers again and reruns init with the
                        // stored product code and key.
                        initQkNotifiers(activity);
                        Sdk.getInstance().init(activity,productCode,productKey);
                    }
                }
            }

        });
    }

    /**
     * All six notifiers are set in one chain on the QuickSDK singleton. Calling this again
     * replaces them.
     */
    private void initQkNotifiers(final Activity activity) {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                SDKHelper.initSuccess();
            }

            @Override
            public void onFailed(String message, String trace) {
                SDKHelper.initFail();
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is ignored, and no login is passed on.
                if (userInfo == null){
                    return;
                }
                String uid= userInfo.getUID();
                String token = userInfo.getToken();
                // The uid is saved before the JSON is built, so it persists even if building the
                // JSON fails.
                saveLoginParams(activity, uid);
                // The JSON object carries uid, token, "sdk" as the integer channel type and "zsdk"
                // as the extras config value for "channel".
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid",uid);
                    jsonObject.put("token",token);
                    String extrasChannel = Extend.getInstance().getExtrasConfig("channel");
                    int channelType = Extend.getInstance().getChannelType();
                    jsonObject.put("sdk",channelType);
                    jsonObject.put("zsdk",extrasChannel);
                    UserManager.getInstance().login(jsonObject.toString(), activity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Login failure and cancel are not reported onward.
            @Override
            public void onFailed(String message, String trace) {

            }

            @Override
            public void onCancel() {

            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "quick logout");
                // A logout is handled the same way as an account switch, through
                // SDKHelper.doSwitch.
                SDKHelper.doSwitch();
            }

            @Override
            public void onFailed(String message, String trace) {

            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG, "quick swichAccount");
                SDKHelper.doSwitch();
            }

            @Override
            public void onFailed(String message, String trace) {

            }

            @Override
            public void onCancel() {

            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // Relies on the pay callback held by SDKZY. Cancel and failure below produce no
                // callback.
                SDKZY.getInstance().getPayCallBack().paySuccess();
            }

            @Override
            public void onCancel(String cpOrderID) {

            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {

            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Finishes mActivity from the two-argument initSDK, then kills this app's own
                // process.
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String message, String trace) {
                SDKHelper.exitFail();
            }
        });
    }


    public void login(Activity activity){
        User.getInstance().login(activity);
    }

    public void pay(Activity activity,PayParams data){
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(data.getServerId());
        // An empty or null server name falls back to the one stored by the last setData.
        if (TextUtils.isEmpty(data.getServerName())){
            gameRoleInfo.setServerName(gameServerName);
        }else {
            gameRoleInfo.setServerName(data.getServerName());
        }
        gameRoleInfo.setGameRoleName(data.getRoleName());
        gameRoleInfo.setGameRoleID(data.getRoleId());//角色ID
        gameRoleInfo.setGameUserLevel(data.getRoleLevel());//玩家的游戏等级
        gameRoleInfo.setVipLevel("0");//玩家的vip等级
        gameRoleInfo.setGameBalance(data.getRoleBalance());//角色拥有的游戏币
        gameRoleInfo.setPartyName("无");//玩家所属帮派
        gameRoleInfo.setRoleCreateTime(""+System.currentTimeMillis());

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(data.getOrderId());
        orderInfo.setGoodsName(data.getProductName());
        // A count of 0 is treated as 1. The amount is the money times the count: "6" with count 0
        // gives 1 and 6.0, and "6" with count 3 gives 18.0. The money must parse as a double or
        // Double.valueOf throws.
        int pCount = data.getCount() == 0 ? 1:data.getCount();
        orderInfo.setCount(pCount);//购买数量
        orderInfo.setAmount(Double.valueOf(data.getMoney()) * pCount);//总金额
        orderInfo.setGoodsID(data.getProductId());//该商品在游戏数据库中的ID
        // The product name is also used as the description. getProductDesc is not read.
        orderInfo.setGoodsDesc(data.getProductName());//商品描述
        //开启支付
        Payment.getInstance().pay(activity,orderInfo,gameRoleInfo);
    }

    /**
     * No QuickSDK call is made. Success is reported at once with the same params.
     */
    public void submitExtraData(Activity activity,SubmitExtraDataParams params){
        SDKHelper.submitDataSuccess(params);
    }

    public void setData(Activity activity,SubmitExtraDataParams params){
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        String serverId;
        // An empty or null server id becomes "1".
        if(TextUtils.isEmpty(params.getServerId())){
            serverId = "1";
        }else {
            serverId = params.getServerId();
        }
        gameRoleInfo.setServerID(serverId);//游戏区服ID
        gameRoleInfo.setServerName(params.getServerName());//游戏区服名称
        // Kept for pay, whose params may lack a server name.
        gameServerName = params.getServerName();
        gameRoleInfo.setGameRoleName(params.getRoleName());//角色名
        gameRoleInfo.setGameRoleID(params.getRoleId());//角色ID
        gameRoleInfo.setGameUserLevel(params.getRoleLevel());//玩家的游戏等级
        gameRoleInfo.setVipLevel(params.getRoleVIPLevel());//玩家的vip等级
        gameRoleInfo.setGameBalance(params.getRoleBalance());//角色拥有的游戏币
        gameRoleInfo.setGameUserLevel(params.getRoleLevel());//玩家的游戏等级
        String partyName;
        // The party name defaults to "无" when society is empty. The party id below gets the raw
        // society value even when it is empty.
        if (TextUtils.isEmpty(params.getSociety())){
            partyName = "无";
        }else {
            partyName = params.getSociety();
        }
        gameRoleInfo.setPartyName(partyName);//玩家所属帮派
        gameRoleInfo.setRoleCreateTime(""+System.currentTimeMillis());
        gameRoleInfo.setPartyId(params.getSociety());//帮派ID
        // Gender, power, party role, profession and friend list are fixed values, whatever the
        // params hold.
        gameRoleInfo.setGameRoleGender("1");//性别
        gameRoleInfo.setGameRolePower("1");//玩家战力
        gameRoleInfo.setPartyRoleId("1");//玩家在帮派中的权限Id
        gameRoleInfo.setPartyRoleName("default");//玩家在帮派中的权限名称
        gameRoleInfo.setProfessionId("1");//玩家角色职业Id
        gameRoleInfo.setProfession("default");//玩家角色职业名
        gameRoleInfo.setFriendlist("default");//游戏好友关系数据
        // Only submit type 2 passes true. Any other type, such as 1 or 0, passes false.
        switch (params.getSubmitType()){
            case 2:
                User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);
                break;
            default:
                User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
        }
        // Success is reported right after handing the data over, without waiting for any QuickSDK
        // result.
        SDKHelper.setDataSuccess(params);
    }

    public void logout(Activity activity){
        User.getInstance().logout(activity);
    }


    public void exitGame(final Activity activity){
        // If QuickSDK shows its own exit dialog, exit is called directly. Otherwise a local
        // confirm dialog calls exit only on the positive button, and the null negative listener
        // just closes the dialog. Either way the outcome arrives through the ExitNotifier.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        }else {
            new AlertDialog.Builder(activity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Sdk.getInstance().exit(activity);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private void saveLoginParams(final Activity activity, String userId) {
        // apply() writes the uid to disk in the background, and later reads in this process see
        // the new value at once.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(YUSERKEY,Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit().putString(YUSERKEY,userId);
        editor.apply();
    }

}
