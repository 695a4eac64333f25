/*
 * Static entry points the game calls, each handing its arguments unchanged to the SDKZY singleton,
 * with no state kept here. Results come back later through the callback objects the game passes
 * in, not through return values. The Activity lifecycle methods take only what Android gives, so
 * the game must call each one from the matching method of its own activity.
 */
package com.landeza.integrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.callback.SDKChangeAccCallBack;
import com.landeza.integrate.util.permission.PermissionUtil;

/**
 * The static calls a game makes; each hands on to SDKZY.
 */
public class ZYSDK {

    public static void onCreate(Bundle savedInstanceState, Activity activity) {
        // The context is stored before SDKZY.onCreate runs, and DeviceInfo reads that same context
        // when a LoginResult is built, so onCreate has to come before login.
        SDKZY.getInstance().setContext(activity);
        SDKZY.getInstance().onCreate(savedInstanceState);
    }

    public static void initSDK(Activity activity, String gameVersion, GameInitCallBack callback) {
        SDKZY.getInstance().initSDK(activity, gameVersion, callback);
    }

    public static void sdkChangeAccListener(Activity activity, SDKChangeAccCallBack callBack) {
        SDKZY.getInstance().changeAccListener(activity, callBack);
    }

    /**
     * exinfo is passed through untouched; this layer neither checks nor parses it.
     */
    public static void login(Activity activity, String exinfo, GameLoginCallBack callback) {
        SDKZY.getInstance().login(activity, exinfo, callback);
    }

    /**
     * Named changeAccount here but handed to SDKZY.switchAccount, reusing the login callback type
     * for the new session.
     */
    public static void changeAccount(Activity activity, GameLoginCallBack callback) {
        SDKZY.getInstance().switchAccount(activity, callback);
    }

    public static void startPay(Activity activity, PayParams params, GameNewPayCallBack callback) {
        SDKZY.getInstance().startPay(activity, params, callback);
    }

    public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callback) {
        SDKZY.getInstance().setData(activity, params, callback);
    }

    public static void parise(Activity activity, PariseParams params, GamePariseCallBack callback) {
        SDKZY.getInstance().parise(activity, params, callback);
    }

    public static void share(Activity activity, ShareParams params, GameShareCallBack callback) {
        SDKZY.getInstance().share(activity, params, callback);
    }

    public static void invite(Activity activity, InviteParams params, GameInviteCallBack callback) {
        SDKZY.getInstance().invite(activity, params, callback);
    }

    public static void exit(Activity activity, GameExitCallBack callback) {
        SDKZY.getInstance().exit(activity, callback);
    }

    public static void onBackPressed() {
        SDKZY.getInstance().onBackPressed();
    }

    public static void onStart() {
        SDKZY.getInstance().onStart();
    }

    public static void onResume() {
        SDKZY.getInstance().onResume();
    }

    public static void onPause() {
        SDKZY.getInstance().onPause();
    }

    public static void onDestroy() {
        SDKZY.getInstance().onDestroy();
    }

    /**
     * Result codes go to SDKZY as received; no filtering by request code happens here.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKZY.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // SDKZY sees the permission result first, then PermissionUtil, so both get every result
        // whichever of them made the request.
        SDKZY.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
