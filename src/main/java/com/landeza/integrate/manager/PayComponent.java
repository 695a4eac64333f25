/*
 * Binds the QUICKSDK adapter in init and forwards payments to it; init must run before pay,
 * because channel stays null until then and pay would dereference it.
 */
package com.landeza.integrate.manager;

import android.app.Activity;

import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.sdk.QUICKSDK;

/**
 * Hands a payment on to this build's channel adapter.
 */
public class PayComponent {
    private static PayComponent instance;
    private QUICKSDK channel;

    public static PayComponent getInstance() {
        if (instance == null) {
            instance = new PayComponent();
        }
        return instance;
    }

    public void init() {
        channel = QUICKSDK.getInstance();
    }

    public void pay(Activity activity, PayParams params) {
        channel.pay(activity, params);
    }
}
