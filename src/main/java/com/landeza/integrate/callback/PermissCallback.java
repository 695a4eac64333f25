/*
 * Two-outcome result callback, onSuccess or onFail, with no data passed.
 */
package com.landeza.integrate.callback;

public interface PermissCallback {
    void onSuccess();

    void onFail();
}
