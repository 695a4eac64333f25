/*
 * Tests SDKZY calls beyond login and pay: the version check with its update dialogs and APK
 * download, the package check that ends the process, the callbacks kept for features the channel
 * lacks, and the device JSON. initCallBack records each result in initResults, so the order of
 * success and fail calls can be asserted.
 */
package com.landeza.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameAntiAddictionCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameMallCallBack;
import com.landeza.integrate.callback.GameMallOpenCallBack;
import com.landeza.integrate.util.JsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformCallsTest {
    /**
     * Gets "success;" or "fail;" per call, so two results read, for example, "fail;success;".
     */
    private final StringBuilder initResults = new StringBuilder();
    private final GameInitCallBack initCallBack = new GameInitCallBack() {
        @Override
        public void initSuccess() {
            initResults.append("success;");
        }

        @Override
        public void initFail() {
            initResults.append("fail;");
        }
    };

    @Test
    public void olderVersionOffersUpdateThatDownloadsAndInstalls() throws Exception {
        Activity main = AppLauncher.launch().get();
        // newestVersion is the version the server reports as current; the test treats "0.1.0" as
        // older than it.
        String newest = PlatformServer.start().newestVersion;
        SDKZY.getInstance().checkVersion(main, "0.1.0", initCallBack);
        assertTrue(AppLauncher.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000));
        AppLauncher.tap(main, "cancel");
        // Cancelling the update dialog must report init failure exactly once, with no success.
        assertEquals("fail;", initResults.toString());
        // Kept so the next wait can tell a new dialog apart from this one.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        SDKZY.getInstance().checkVersion(main, "0.1.0", initCallBack);
        assertTrue(AppLauncher.await(() -> ShadowAlertDialog.getLatestAlertDialog() != first, 8000));
        // Robolectric's network is mobile data, not Wi-Fi, so the dialog warns before downloading.
        assertEquals("继续下载", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        AppLauncher.tap(main, "ok");
        // After confirming, the test waits for an install intent whose data is the file named
        // after newestVersion with .apk, in getFilesDir, the same form DownloadUtil builds.
        assertTrue(AppLauncher.await(() -> shadowOf(main).peekNextStartedActivity() != null, 8000));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getFilesDir(), newest + ".apk");
        assertEquals(apk.getPath(), install.getData().getPath());
        // A non-empty file shows the bytes were fetched before the install intent started.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void newestVersionGoesOnToInit() throws Exception {
        Activity main = AppLauncher.launch().get();
        int toasts = ShadowToast.shownToastCount();
        // With the newest version, no dialog appears and init goes on to its success toast.
        SDKZY.getInstance().checkVersion(main, PlatformServer.start().newestVersion, initCallBack);
        assertTrue(AppLauncher.await(() -> ShadowToast.shownToastCount() > toasts, 8000));
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void packageCheckRefusesAndFinishes() throws Exception {
        Activity main = AppLauncher.launch().get();
        // checkApk must show the no-permission toast, finish the activity and kill the process;
        // ShadowProcess records the kill instead of ending the test JVM.
        SDKZY.getInstance().checkApk(main);
        assertTrue(AppLauncher.awaitToast("没有分子包权限"));
        assertTrue(AppLauncher.await(main::isFinishing, 8000));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void channelLessCallsRegisterAndLog() throws Exception {
        Activity main = AppLauncher.launch().get();
        // Empty anonymous callbacks are enough, because the test only checks that each is stored
        // and handed back as the same object.
        GameMallOpenCallBack open = new GameMallOpenCallBack() {
        };
        GameMallCallBack mall = new GameMallCallBack() {
        };
        GameAntiAddictionCallBack antiAddiction = new GameAntiAddictionCallBack() {
        };
        SDKZY.getInstance().openMall(main, new SubmitExtraDataParams(), open);
        SDKZY.getInstance().setGameMallCallBack(main, mall);
        SDKZY.getInstance().antiAddiction(main, antiAddiction);
        SDKZY.getInstance().setFloatVisible(true);
        assertSame(open, SDKZY.getInstance().getGameMallOpenCallBack());
        assertSame(mall, SDKZY.getInstance().getGameMallCallBack());
        assertSame(antiAddiction, SDKZY.getInstance().getAntiAddictionCallBack());
        // Each call must log its fixed line under ZYSDK, LogUtil's tag, with QUICKSDK in place of
        // the channel tag.
        for (String call : new String[]{"openMall", "antiAddiction", "setFloatVisible"}) {
            assertTrue(call, AppLauncher.logged("ZYSDK", call + ": the channel QUICKSDK does not offer it"));
        }
    }

    @Test
    public void deviceJsonHoldsFiveFields() throws Exception {
        Activity main = AppLauncher.launch().get();
        // Set after launch, so the test passes only if getDeviceSimpleJson reads ANDROID_ID at
        // call time.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        JSONObject device = JsonUtil.getDeviceSimpleJson();
        // Expects exactly five keys, so adding a field to the device JSON breaks this test.
        assertEquals(5, device.length());
        assertEquals("a1b2c3d4", device.getString("androidId"));
        assertEquals(android.os.Build.MODEL, device.getString("model"));
    }
}
