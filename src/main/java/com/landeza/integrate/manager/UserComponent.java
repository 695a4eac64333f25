/*
 * Passes the game's account calls on to the QUICKSDK singleton held in channel. getInstance hands
 * out one shared UserComponent. init() must run before any other method, because every forwarding
 * call goes through channel. The init(Activity) overload passes the channel SDKZY's SDK params.
 * The mall, anti-addiction and float-visibility calls reach no channel at all and only log a line.
 */
package com.landeza.integrate.manager;

import android.app.Activity;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.sdk.QUICKSDK;
import com.landeza.integrate.util.LogUtil;

/**
 * Hands the account calls on to this build's channel adapter.
 */
public class UserComponent {
    private static UserComponent instance;
    /**
     * Null until init() runs; calling any forwarding method before that throws
     * NullPointerException.
     */
    private QUICKSDK channel;

    public static UserComponent getInstance() {
        if (instance == null) {
            instance = new UserComponent();
        }
        return instance;
    }

    public void init() {
        channel = QUICKSDK.getInstance();
    }

    public void init(Activity activity) {
        channel.initSDK(activity, SDKZY.getInstance().getSDKParams());
    }

    public void login(Activity activity, String exinfo) {
        channel.login(activity);
    }

    /**
     * A new channel login is the switch. QUICKSDK.logout is not called: its notifier asks the
     * game to switch again.
     */
    public void switchAccount(Activity activity) {
        channel.login(activity);
    }

    public void setData(Activity activity, SubmitExtraDataParams params) {
        channel.setData(activity, params);
    }

    public void exit(Activity activity) {
        channel.exitGame(activity);
    }

    public void openMall(Activity activity, SubmitExtraDataParams params) {
        // The activity and params are not used. PlatformCallsTest expects this exact text with
        // QUICKSDK as the tag, so changing the wording breaks that test.
        LogUtil.d("openMall: the channel " + QUICKSDK.TAG + " does not offer it");
    }

    public void doAntiAddiction(Activity activity) {
        LogUtil.d("antiAddiction: the channel " + QUICKSDK.TAG + " does not offer it");
    }

    public void setFloatVisible(boolean isVisible) {
        LogUtil.d("setFloatVisible: the channel " + QUICKSDK.TAG + " does not offer it");
    }
}
