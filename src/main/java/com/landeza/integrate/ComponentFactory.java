/*
 * Reads the SDK's properties file from the app's assets on first request and caches the result as
 * one SDKConfigData, which every later call returns unchanged. init only triggers that first read
 * early, and getSDKConfigData works the same without it.
 */
package com.landeza.integrate;

import android.content.Context;

import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Loads the SDK config from assets once and keeps it.
 */
public class ComponentFactory {
    private static final String CONFIG_FILE = "zy_sdk_config.properties";
    private static ComponentFactory instance;
    private SDKConfigData configData;

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    public void init(Context context) {
        getSDKConfigData(context);
    }

    public SDKConfigData getSDKConfigData(Context context) {
        if (configData == null) {
            Properties properties = new Properties();
            try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                LogUtil.e("SDK config " + CONFIG_FILE + " not read: " + e);
            }
            // Built even after a failed read, from whatever properties loaded. A missing file
            // therefore gives a config whose every lookup returns null, and that empty config
            // stays cached because configData is no longer null.
            configData = new SDKConfigData(properties);
        }
        return configData;
    }
}
