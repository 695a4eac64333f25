/*
 * Static relays the channel adapter calls; each fetches the game's callback from SDKZY at call
 * time, so the game must have registered it through the matching ZYSDK call first.
 */
package com.landeza.integrate.helper;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.SubmitExtraDataParams;

/**
 * Relays the channel adapter's results to the game's callbacks that SDKZY holds.
 */
public class SDKHelper {

    public static void initSuccess() {
        SDKZY.getInstance().getInitCallBack().initSuccess();
    }

    public static void initFail() {
        SDKZY.getInstance().getInitCallBack().initFail();
    }

    /**
     * startPay reads the login result from SDKZY, so it is kept there before the game hears of it.
     */
    public static void loginSuccess(LoginResult result) {
        SDKZY.getInstance().setLoginResult(result);
        SDKZY.getInstance().getLoginCallBack().loginSuccess(result);
    }

    public static void doSwitch() {
        SDKZY.getInstance().getChangeAcountCallBack().doSwitch();
    }

    /**
     * Reported to the game as cancelExit; no didExit call exists here.
     */
    public static void exitFail() {
        SDKZY.getInstance().getExitCallBack().cancelExit();
    }

    /**
     * params is ignored; only the game's callback fires.
     */
    public static void setDataSuccess(SubmitExtraDataParams params) {
        SDKZY.getInstance().getSetDataCallBack().setDataSuccess();
    }

    /**
     * Does not notify the game; it only reports the role to the platform.
     */
    public static void submitDataSuccess(SubmitExtraDataParams params) {
        UploadServer.enterGame(SDKZY.getInstance().getContext(), params);
    }
}
