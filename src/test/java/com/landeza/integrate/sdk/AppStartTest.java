/*
 * Checks that starting the app lands on MainActivity with all its demo buttons, and that channel
 * init reports success and then failure when the config lacks a channel app id.
 */
package com.landeza.integrate.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.landeza.integrate.bean.SDKConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainActivityWithItsButtons() throws Exception {
        Activity main = AppLauncher.launch().get();
        assertTrue(main instanceof MainActivity);
        // The id is the assertion message, so a failure names the view that is missing or is not a
        // Button.
        for (String id : new String[]{"login_view_btn", "login_btn", "pay_btn", "bind_zone", "parise", "share", "invite"}) {
            assertTrue(id, main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName())) instanceof Button);
        }
    }

    @Test
    public void initSucceedsAndFailsWithoutChannelAppId() throws Exception {
        Activity main = AppLauncher.launch().get();
        assertTrue(ShadowToast.showedToast("初始化成功！"));
        // The config holds only thirdAppKey and isLandscape, so no channel app id is present and
        // initSDK must show the init-failure toast.
        Properties config = new Properties();
        config.setProperty("thirdAppKey", "key");
        config.setProperty("isLandscape", "0");
        QUICKSDK.getInstance().initSDK(main, new SDKConfigData(config));
        assertTrue(AppLauncher.awaitToast("初始化失败！"));
    }
}
