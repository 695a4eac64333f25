/*
 * Holds the session values of a successful login, filled through setters by whoever reports the
 * login, and passed to the game via SDKHelper.loginSuccess.
 */
package com.landeza.integrate.bean;

import com.landeza.integrate.helper.DeviceInfo;

/**
 * The platform session of a login, with the device it was made on.
 */
public class LoginResult {
    private String token;
    private String userId;
    private String subChannel;
    private String thirdAppId;
    private String thirdAccoutId;
    /**
     * Built together with the LoginResult, so the device is read at that moment from SDKZY's
     * context; a LoginResult must not be created before ZYSDK.onCreate sets that context.
     */
    private DeviceInfo deviceInfo = new DeviceInfo();
    /**
     * Public and without accessors, unlike the other fields.
     */
    public String channelUserId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public String getThirdAccoutId() {
        return thirdAccoutId;
    }

    public void setThirdAccoutId(String thirdAccoutId) {
        this.thirdAccoutId = thirdAccoutId;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
