/*
 * Runs the game's main activity under Robolectric and checks what the SDK passes on: role data and
 * lifecycle calls reaching the channel SDK, a role's entry reaching the platform server, the exit
 * dialog, and permission answers turning into success or fail callbacks. Each test starts from
 * AppLauncher.launch and reads the outcome from one of four places: the channel's log lines under
 * one tag, the platform server's records, shadow state, or counters its own callbacks fill.
 */
package com.landeza.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.PermissCallback;
import com.landeza.integrate.util.permission.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class RoleAndLifecycleTest {
    /**
     * Log tag that the channel SDK's Sdk, User and Payment classes write under; logged() and
     * getLogsForTag read lines back by it.
     */
    private static final String CHANNEL = "QuickSdkStandIn";

    @Test
    public void roleDataReachesChannel() throws Exception {
        Activity main = AppLauncher.launch().get();
        AppLauncher.tap(main, "bind_zone");
        // The role map prints in the order its fields were set, so this prefix expects serverID to
        // be set first and serverName next; isCreate is the flag handed to setGameRoleInfo.
        assertTrue(AppLauncher.logged(CHANNEL, "isCreate=false {serverID=1, serverName=天涯过客"));
        assertTrue(AppLauncher.logged(CHANNEL, "partyName=无"));
    }

    @Test
    public void setDataRules() throws Exception {
        Activity main = AppLauncher.launch().get();
        // A one-slot array, because the anonymous callback below can only change captured state
        // through an object it holds.
        final int[] successes = {0};
        GameSetDataBack callback = new GameSetDataBack() {
            @Override
            public void setDataSuccess() {
                successes[0]++;
            }

            @Override
            public void setDataFail() {
            }
        };
        SubmitExtraDataParams created = new SubmitExtraDataParams();
        // Submit type 2 is expected to reach the channel as isCreate=true, and type 3 further down
        // as isCreate=false.
        created.setSubmitType(2);
        created.setServerId("7");
        created.setSociety("龙门");
        SDKZY.getInstance().setData(main, created, callback);
        assertTrue(AppLauncher.logged(CHANNEL, "isCreate=true {serverID=7"));
        assertTrue(AppLauncher.logged(CHANNEL, "partyName=龙门"));
        SubmitExtraDataParams levelUp = new SubmitExtraDataParams();
        levelUp.setSubmitType(3);
        // The check after this call expects an empty server id to reach the channel as serverID=1.
        levelUp.setServerId("");
        SDKZY.getInstance().setData(main, levelUp, callback);
        assertTrue(AppLauncher.logged(CHANNEL, "isCreate=false {serverID=1"));
        // Both calls must report success, the one with the empty server id included.
        assertEquals(2, successes[0]);
    }

    @Test
    public void enteringGameIsRecordedByPlatform() throws Exception {
        Activity main = AppLauncher.launch().get();
        AppLauncher.login(main);
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setServerId("2");
        params.setRoleId("role-j8");
        params.setRoleName("ss");
        SDKZY.getInstance().submitExtraData(main, params);
        // start() returns the server already running, or starts one if none is.
        PlatformServer server = PlatformServer.start();
        // The condition is polled up to the limit, so a record that arrives after submitExtraData
        // returns still counts; enterGame stores a call only when its md5 sign matched, and the
        // userId must equal the one login produced.
        assertTrue(AppLauncher.await(() -> server.roles.stream().anyMatch(role -> "role-j8".equals(role.get("roleId"))
                && SDKZY.getInstance().getLoginResult().getUserId().equals(role.get("userId"))), 8000));
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        Activity main = AppLauncher.launch().get();
        AppLauncher.tap(main, "back");
        assertEquals("是否退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The first back only opens the dialog, and cancel must leave the activity running.
        AppLauncher.tap(main, "cancel");
        assertFalse(main.isFinishing());
        AppLauncher.tap(main, "back");
        AppLauncher.tap(main, "ok");
        assertTrue(main.isFinishing());
        // Confirming both finishes the activity and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesChannel() throws Exception {
        ActivityController<? extends Activity> controller = AppLauncher.launch();
        // Drops the lines logged while launching, so only the calls below are counted.
        ShadowLog.clear();
        controller.pause().resume();
        ((MainActivity) controller.get()).onActivityResult(5, 0, null);
        controller.pause().stop().restart().resume();
        controller.pause().stop().destroy();
        StringBuilder events = new StringBuilder();
        ShadowLog.getLogsForTag(CHANNEL).forEach(item -> events.append(item.msg).append(';'));
        // The restart cycle logs onPause, onStart, onResume, and the final teardown logs onPause,
        // onDestroy, so the test holds that onStop and onRestart are never passed to the channel.
        assertEquals("onPause;onResume;onActivityResult 5 0;onPause;onStart;onResume;onPause;onDestroy;", events.toString());
    }

    @Test
    public void permissionRequestEndsInSuccessOrFail() throws Exception {
        Activity main = AppLauncher.launch().get();
        String[] camera = {Manifest.permission.CAMERA};
        final StringBuilder outcomes = new StringBuilder();
        PermissCallback callback = new PermissCallback() {
            @Override
            public void onSuccess() {
                outcomes.append("success;");
            }

            @Override
            public void onFail() {
                outcomes.append("fail;");
            }
        };
        // Denied, granted, interrupted (no results), then granted for a request made with no callback.
        int[][] answers = {{PackageManager.PERMISSION_DENIED}, {PackageManager.PERMISSION_GRANTED}, {},
                {PackageManager.PERMISSION_GRANTED}};
        // The fourth round passes a null callback; it must add nothing and must not throw, which
        // leaves three entries in the expected string.
        for (int i = 0; i < answers.length; i++) {
            PermissionHelper.requestPermission(main, i < 3 ? callback : null, camera);
            // The system's answer, delivered as the framework delivers it to the activity.
            Intent answer = new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", answers[i].length == 0 ? new String[0] : camera)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers[i]);
            // The prefix marks the result as a permission answer, so the activity routes it to
            // onRequestPermissionsResult; the request code is read back from the request the
            // helper just made.
            shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:",
                    shadowOf(main).getLastRequestedPermission().requestCode, Activity.RESULT_OK, answer);
        }
        // Denied gives fail, granted gives success, and empty results give fail.
        assertEquals("fail;success;fail;", outcomes.toString());
    }
}
