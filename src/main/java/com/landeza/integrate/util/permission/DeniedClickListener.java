/*
 * Dialog button handler that passes a fixed request code and permission list to the host's
 * onPermissionsDenied.
 */
package com.landeza.integrate.util.permission;

import android.content.DialogInterface;

import java.util.Arrays;

/**
 * Click listener that reports the given permissions as denied to the host.
 */
final class DeniedClickListener implements DialogInterface.OnClickListener {

    private Object host;
    private int requestCode;
    private String[] deniedPerms;

    DeniedClickListener(Object host, int requestCode, String[] deniedPerms) {
        this.host = host;
        this.requestCode = requestCode;
        this.deniedPerms = deniedPerms;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A host that does not implement PermissionCallbacks gets nothing. The list passed on is a
        // fixed-size view over the stored array.
        if (host instanceof EasyPermissions.PermissionCallbacks) {
            ((EasyPermissions.PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(deniedPerms));
        }
    }
}
