/*
 * Three final pay outcomes: success, failure or cancellation.
 */
package com.landeza.integrate.callback;

public interface GamePayCallBack {
    void paySuccess();

    void payFail();

    void payCancel();
}
