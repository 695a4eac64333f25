/*
 * Set-data outcome; SDKHelper.setDataSuccess calls setDataSuccess and drops its params.
 */
package com.landeza.integrate.callback;

public interface GameSetDataBack {
    void setDataSuccess();

    void setDataFail();
}
