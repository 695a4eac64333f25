/*
 * Robolectric tests of login and account switching, driven through AppLauncher, which starts
 * PlatformServer and the app for each test. They check the LoginResult held by SDKZY, the toasts
 * the app shows, and the lines UserManager logs when the platform refuses a login.
 */
package com.landeza.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.userApi.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void loginGivesPlatformSession() throws Exception {
        Activity main = AppLauncher.launch().get();
        // Throws AssertionError unless the login-success toast appears within 8 seconds.
        AppLauncher.login(main);
        LoginResult result = SDKZY.getInstance().getLoginResult();
        assertNotNull(result.getToken());
        assertNotNull(result.getUserId());
        assertEquals(Build.MODEL, result.getDeviceInfo().model);
    }

    @Test
    public void switchAccountLogsInAnotherAccount() throws Exception {
        Activity main = AppLauncher.launch().get();
        AppLauncher.login(main);
        String first = SDKZY.getInstance().getLoginResult().getUserId();
        // login_view_btn performs the switch. The assertion below holds only if PlatformServer
        // gives each login a different user id.
        AppLauncher.tap(main, "login_view_btn");
        assertTrue(AppLauncher.awaitToast("切换账号成功！"));
        assertNotEquals(first, SDKZY.getInstance().getLoginResult().getUserId());
    }

    @Test
    public void channelLogoutSwitchesAccount() throws Exception {
        Activity main = AppLauncher.launch().get();
        // Calls the channel's logout directly, with no game call, and still expects the
        // switch-success toast, the notifier behaviour UserComponent.switchAccount's comment
        // relies on.
        QUICKSDK.getInstance().logout(main);
        assertTrue(AppLauncher.awaitToast("切换账号成功！"));
    }

    @Test
    public void refusedSignGivesNoLogin() throws Exception {
        Activity main = AppLauncher.launch().get();
        PlatformServer server = PlatformServer.start();
        String key = server.appKey;
        // With a different appKey the server refuses the client's signed login; the finally block
        // restores the key so later tests see the original.
        server.appKey = "another_app_key";
        try {
            AppLauncher.tap(main, "login_btn");
            // Waits up to 8 seconds for UserManager to log a reply with code 403.
            assertTrue(AppLauncher.await(() -> AppLauncher.logged(UserManager.TAG, "\"code\":403"), 8000));
            assertTrue(AppLauncher.awaitToast("账号登录失败！"));
            assertFalse(ShadowToast.showedToast("账号登录成功！"));
        } finally {
            server.appKey = key;
        }
    }

    @Test
    public void unreachablePlatformFailsLogin() throws Exception {
        Activity main = AppLauncher.launch().get();
        // Stops the server after launch so the login request cannot connect; the app must still
        // show the login-failure toast.
        PlatformServer.stop();
        AppLauncher.tap(main, "login_btn");
        assertTrue(AppLauncher.awaitToast("账号登录失败！"));
    }
}
