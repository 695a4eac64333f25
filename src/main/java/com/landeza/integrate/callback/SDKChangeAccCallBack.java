/*
 * Single signal; SDKHelper.doSwitch forwards the channel's account switch through it.
 */
package com.landeza.integrate.callback;

public interface SDKChangeAccCallBack {
    void doSwitch();
}
