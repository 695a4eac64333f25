/*
 * Tests the pay flow from the pay button, through the orders PlatformServer records, to the
 * channel's Payment object, whose log lines under CHANNEL show what the channel was given.
 * setAnswerPaidForTest(true) makes Payment answer paid, and the test resets it in finally because
 * Payment is a shared singleton. Server fields changed by a test are restored the same way.
 */
package com.landeza.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landeza.integrate.bean.PayParams;
import com.quicksdk.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The log tag the tests search for the channel's order lines.
     */
    private static final String CHANNEL = "QuickSdkStandIn";

    @Test
    public void paidOrderShowsSuccess() throws Exception {
        Activity main = AppLauncher.launch().get();
        AppLauncher.login(main);
        AppLauncher.tap(main, "bind_zone");
        PlatformServer server = PlatformServer.start();
        Payment.getInstance().setAnswerPaidForTest(true);
        try {
            AppLauncher.tap(main, "pay_btn");
            assertTrue(AppLauncher.awaitToast("支付成功！"));
        } finally {
            Payment.getInstance().setAnswerPaidForTest(false);
        }
        // The last entry in orders is the newest order, the one this tap placed.
        Map<String, String> order = server.orders.get(server.orders.size() - 1);
        assertEquals("1946", order.get("productId"));
        assertEquals("6", order.get("money"));
        assertEquals("3234", order.get("roleId"));
        assertEquals("回调地址", order.get("notifyUrl"));
        // The channel order must carry the platform's transactionId as cpOrderID, which ties the
        // two records together.
        assertTrue(AppLauncher.logged(CHANNEL, "cpOrderID=" + order.get("transactionId")));
        assertTrue(AppLauncher.logged(CHANNEL, "count=1, amount=6.0} role={serverID=3, serverName=天涯过客"));
    }

    @Test
    public void channelAmountIsMoneyTimesCount() throws Exception {
        Activity main = AppLauncher.launch().get();
        // Count 0 is logged as count=1 with amount 6.0, and count 3 as amount 18.0 (6 × 3), so any
        // count below 1 is treated as 1.
        for (int count : new int[]{0, 3}) {
            PayParams params = new PayParams();
            params.setMoney("6");
            params.setCount(count);
            QUICKSDK.getInstance().pay(main, params);
        }
        assertTrue(AppLauncher.logged(CHANNEL, "count=1, amount=6.0}"));
        assertTrue(AppLauncher.logged(CHANNEL, "count=3, amount=18.0}"));
    }

    @Test
    public void refusedOrderSignFailsPay() throws Exception {
        Activity main = AppLauncher.launch().get();
        AppLauncher.login(main);
        PlatformServer server = PlatformServer.start();
        String secret = server.appSecret;
        // With a different appSecret the server refuses the order's signature, and the pay must
        // end in the failure toast.
        server.appSecret = "another_secret";
        try {
            AppLauncher.tap(main, "pay_btn");
            assertTrue(AppLauncher.awaitToast("支付失败！"));
        } finally {
            server.appSecret = secret;
        }
    }

    @Test
    public void webPayOpensPayPageAndResult1001Cancels() throws Exception {
        Activity main = AppLauncher.launch().get();
        AppLauncher.login(main);
        PlatformServer server = PlatformServer.start();
        // wapPay makes the server answer with a web pay page. The app must open it as an
        // ACTION_VIEW intent whose URL ends in pay?order= followed by the transactionId.
        server.wapPay = true;
        try {
            AppLauncher.tap(main, "pay_btn");
            assertTrue(AppLauncher.await(() -> shadowOf(main).peekNextStartedActivity() != null, 8000));
        } finally {
            server.wapPay = false;
        }
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        String transactionId = server.orders.get(server.orders.size() - 1).get("transactionId");
        assertTrue(page.getDataString(), page.getDataString().endsWith("pay?order=" + transactionId));
        ((MainActivity) main).onActivityResult(0, 1001, null);
        assertTrue(AppLauncher.awaitToast("取消支付！"));
    }
}
