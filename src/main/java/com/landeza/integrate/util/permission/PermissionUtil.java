/*
 * Logs an activity's permission results and forwards them to PermissionHelper, which answers the
 * pending PermissCallback.
 */
package com.landeza.integrate.util.permission;

import android.app.Activity;
import android.util.Log;

public class PermissionUtil {
    private static final String TAG = PermissionUtil.class.getName();

    public static void init(Activity context) {

    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult start");
        // PermissionHelper ignores request codes other than its own.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
