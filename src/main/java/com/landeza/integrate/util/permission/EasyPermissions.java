/*
 * Starts runtime permission requests. Only an Activity host is handled; any other host is ignored,
 * with no request made and nothing reported.
 */
package com.landeza.integrate.util.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Asks an Activity host for perms; the result comes back to the host under requestCode.
     */
    public static void executePermissionsRequest(Object host, String[] perms, int requestCode) {
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }
}
