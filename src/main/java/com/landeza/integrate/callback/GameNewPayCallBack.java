/*
 * Adds payTransactionId to the three outcomes of GamePayCallBack.
 */
package com.landeza.integrate.callback;

public interface GameNewPayCallBack extends GamePayCallBack {
    void payTransactionId(String transactionId);
}
