/*
 * Gathers device and app facts for the platform calls: a per-install id, ANDROID_ID, the wlan0 MAC
 * address, the app's version name, the WebView user agent, a local IPv4 address, the stored OAID
 * and the SHA-1 of the signing certificate. Most readers catch failures and return "" instead of
 * throwing. getDeviceId and getOAIDBySharedPreferences both read the shared Cache, under fixed
 * keys.
 */
package com.landeza.integrate.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.webkit.WebSettings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.UUID;

public class DeviceUtil {
    /**
     * The Cache key for the generated id.
     */
    private static final String DEVICE_ID = "deviceId";
    /**
     * The key the OAID is read from; whatever writes the OAID must use the same text.
     */
    public static final String OAID = "oaid";

    /**
     * An id made on the first call and kept in Cache, so it stays the same for this install.
     */
    public static String getDeviceId(Context context) {
        Cache cache = Cache.getInstance(context);
        String deviceId = cache.get(DEVICE_ID);
        // A new random UUID is made only when the cache holds nothing under deviceId; later calls
        // return the stored value.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            cache.put(DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public static String getAndroidId(Context context) {
        // Returned as the system gives it, which can be null when the setting is absent;
        // PlatformCallsTest sets it to a1b2c3d4 and reads it back through the device JSON.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The hardware address of wlan0 as aa:bb:cc:dd:ee:ff, "" when there is none.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // getByName gives null when there is no wlan0 interface, and getHardwareAddress can
            // also give null; both cases return "".
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Adds a colon before every byte but the first; for example, the bytes 02 00 00 00
                // 00 01 give "02:00:00:00:00:01".
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package name cannot be found.
            return "";
        }
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    /**
     * The device's own first non-loopback IPv4 address, "" when it has none.
     */
    public static String getOutIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // The error is logged and the method falls through to "".
            LogUtil.e("getOutIP: " + e);
        }
        return "";
    }

    /**
     * The OAID that SDKZY.initSDK stored under OAID, null before it arrives.
     */
    public static String getOAIDBySharedPreferences(Context context) {
        return Cache.getInstance(context).get(OAID);
    }

    /**
     * Upper-case hex SHA-1 of the app's signing certificate, "" when it has none.
     */
    public static String getCode(Context context) {
        try {
            // Only the first signature is hashed, even when the package reports more than one.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                // %02X gives upper-case pairs with no separators, so the 20-byte SHA-1 becomes 40
                // characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a missing algorithm, returns "".
            return "";
        }
    }
}
