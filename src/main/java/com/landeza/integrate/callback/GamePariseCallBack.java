/*
 * Praise outcome; ShareComponent.parise reports success once a viewer opens the url.
 */
package com.landeza.integrate.callback;

public interface GamePariseCallBack {
    void pariseSuccess();

    void pariseFail();

    void pariseCancel();
}
