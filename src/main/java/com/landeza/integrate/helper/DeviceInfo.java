/*
 * Snapshots device details when constructed. Model, OS text and MAC come from field initializers,
 * which Java runs before the constructor body, while device number and Android id come from the
 * context SDKZY holds at that moment.
 */
package com.landeza.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.util.DeviceUtil;

/**
 * The device the SDK runs on, read from SDKZY's current context.
 */
public class DeviceInfo {
    public String model = Build.MODEL;
    /**
     * The version text follows the word directly, so release 13 gives android13.
     */
    private String operatorOs = "android" + Build.VERSION.RELEASE;
    private String deviceNo;
    private String localMac = DeviceUtil.getMacAddress();
    private String androidId;

    public DeviceInfo() {
        Context context = SDKZY.getInstance().getContext();
        deviceNo = DeviceUtil.getDeviceId(context);
        androidId = DeviceUtil.getAndroidId(context);
    }

    public String getModel() {
        return model;
    }

    public String getOperatorOs() {
        return operatorOs;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getLocalMac() {
        return localMac;
    }

    public String getAndroidId() {
        return androidId;
    }
}
