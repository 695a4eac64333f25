// Stand-in for the QuickSDK channel SDK's billing (outside code, a billing service, not served
// here): an order stays unpaid, unless a test's own call has set the stand-in to answer paid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean answerPaid;

    public static Payment getInstance() {
        return instance;
    }

    /**
     * For tests only: whether orders are answered paid.
     */
    public void setAnswerPaidForTest(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.d(Sdk.TAG, "pay order=" + order + " role=" + role);
        if (answerPaid) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(), "");
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }
}
