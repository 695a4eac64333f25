/*
 * Sends error and debug lines to Android's Log under the single tag ZYSDK, which the tests search
 * by.
 */
package com.landeza.integrate.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "ZYSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
