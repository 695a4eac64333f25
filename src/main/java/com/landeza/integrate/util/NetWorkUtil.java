/*
 * Answers connectivity questions through Android's ConnectivityManager and TelephonyManager:
 * whether any network is active, whether Wi-Fi is connected, and what the SIM operator code is.
 */
package com.landeza.integrate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtil {
    public static boolean isNetworkConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Only CONNECTED counts, so CONNECTING, SUSPENDED or having no active network all give
        // false.
        if( networkInfo == null || networkInfo.getState() == NetworkInfo.State.DISCONNECTED){
            return false;
        }
        return networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    public static boolean isWifiConnect(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks about the Wi-Fi network type alone, so a connected mobile network still gives
        // false.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(wifiInfo != null && wifiInfo.isConnected()) {
            //连接上Wifi
            return true;
        }
        return false;
    }
    public static String getMobileOperators(Context context){
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Stays null when there is no telephony service, and otherwise holds the SIM's MCC+MNC
        // string from getSimOperator.
        String simOperator = null;
        if (null != telephonyManager){
            simOperator = telephonyManager.getSimOperator();
        }
        return simOperator;
    }
}
