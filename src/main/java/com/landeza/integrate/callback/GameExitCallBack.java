/*
 * Exit outcome; SDKHelper.exitFail reports a refused exit through cancelExit.
 */
package com.landeza.integrate.callback;

public interface GameExitCallBack {
    void didExit();

    void cancelExit();
}
