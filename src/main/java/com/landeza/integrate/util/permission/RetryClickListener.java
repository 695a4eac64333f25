/*
 * Dialog button handler that sends a permission request again with the stored host, permissions
 * and request code.
 */
package com.landeza.integrate.util.permission;

import android.content.DialogInterface;

/**
 * Click listener that requests the given permissions again.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {

    private Object host;
    private String[] perms;
    private int requestCode;

    RetryClickListener(Object host, String[] perms, int requestCode) {
        this.host = host;
        this.perms = perms;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button pressed are ignored, and every click repeats the same request
        // through EasyPermissions.
        EasyPermissions.executePermissionsRequest(host, perms, requestCode);
    }
}
