/*
 * Share outcome; ShareComponent.share calls shareSuccess once the chooser starts.
 */
package com.landeza.integrate.callback;

public interface GameShareCallBack {
    void shareSuccess();

    void shareFail();

    void shareCancel();
}
