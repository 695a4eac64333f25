/*
 * Init outcome, reached through SDKHelper.initSuccess or SDKHelper.initFail.
 */
package com.landeza.integrate.callback;

public interface GameInitCallBack {
    void initSuccess();

    void initFail();
}
