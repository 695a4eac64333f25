/*
 * Drives the app inside Robolectric the way a user would and gives the tests their shared helpers.
 * launch starts PlatformServer and runs SplashActivity until it finishes. It then resolves the
 * activity the splash started, sets it up, and waits for the first toast as the sign that init has
 * ended. tap, await and awaitToast advance the main looper by hand, so the app's queued work only
 * runs inside them. printToasts echoes each new toast once, using the toastsSeen count.
 */
package com.landeza.integrate.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/**
 * Runs the app as its users do: the platform stand-in, the splash, the activity it starts, then
 * the taps named in -Dtaps (a view id, back = the back key, ok / cancel = the open dialog's
 * buttons). Every toast and log line is printed. The tests start the app through it too.
 * Start: mvn -q test -Dtest=AppLauncher -Dtaps=login_btn,pay_btn,back,ok
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * The number of toasts already printed; launch resets it so each run starts from zero.
     */
    private static int toastsSeen;

    @Test
    public void run() throws Exception {
        Activity activity = launch().get();
        String taps = System.getProperty("taps", "");
        // An empty -Dtaps gives no taps instead of one empty tap, because "".split(",") yields
        // [""].
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("TAP " + tap);
            tap(activity, tap);
            // The condition is never true, so this just runs the looper for about 1.5 seconds,
            // giving the app time to answer each tap.
            await(() -> false, 1500);
        }
        PlatformServer.stop();
    }

    /**
     * Starts the platform stand-in and the launcher activity, lets the splash end and opens the
     * activity its intent resolves to through the manifest, then lets the SDK initialise.
     */
    public static ActivityController<? extends Activity> launch() throws Exception {
        // Sends Log output to stdout, so app log lines appear among the TAP and TOAST lines.
        ShadowLog.stream = System.out;
        toastsSeen = 0;
        PlatformServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("SPLASH shown");
        // Allows up to 5 seconds for the splash to finish itself.
        await(splash::isFinishing, 5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Resolving through the package manager gives the class the manifest maps the intent to,
        // so no target activity is named here.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        System.out.println("SPLASH ended, opening " + target.activityInfo.name);
        ActivityController<? extends Activity> main = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class), next).setup();
        // The first toast, whether init success or failure, marks init as done; launch returns
        // after 5 seconds even if no toast appears.
        await(() -> ShadowToast.shownToastCount() > 0, 5000);
        return main;
    }

    public static void tap(Activity activity, String tap) {
        if (tap.equals("back")) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (tap.equals("ok") || tap.equals("cancel")) {
            // Acts on the most recently shown dialog; if no dialog was shown, the call throws
            // NullPointerException.
            ShadowAlertDialog.getLatestAlertDialog()
                    .getButton(tap.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        } else {
            // Any other name is a view id found through getIdentifier. An unknown name gives id 0,
            // findViewById returns null and performClick throws.
            activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
        }
        idle();
    }

    /**
     * Runs the main looper, letting background threads answer, until done or millis have passed.
     */
    public static boolean await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass advances the looper by 50 ms of clock and sleeps 20 ms of real time, so
            // background threads such as HTTP or download threads can post their results. The
            // deadline is real time, so millis 8000 allows about 8 real seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            printToasts();
            Thread.sleep(20);
        }
        // A final idle and a fresh check let a result posted during the last pass still count.
        idle();
        return done.getAsBoolean();
    }

    public static boolean awaitToast(String text) throws InterruptedException {
        return await(() -> ShadowToast.showedToast(text), 8000);
    }

    public static boolean logged(String tag, String text) {
        // Matches when any message logged under tag contains text as a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    public static void login(Activity activity) throws InterruptedException {
        tap(activity, "login_btn");
        if (!awaitToast("账号登录成功！")) {
            throw new AssertionError("no login");
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        printToasts();
    }

    private static void printToasts() {
        // Prints only the latest toast text, so two toasts shown in one pass print as one line.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        }
    }
}
