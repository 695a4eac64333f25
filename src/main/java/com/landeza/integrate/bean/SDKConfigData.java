/*
 * Read-only view over loaded properties; lookups go straight to the stored Properties object, with
 * no defaults or parsing.
 */
package com.landeza.integrate.bean;

import java.util.Properties;

/**
 * The SDK config of this build, as read from assets.
 */
public class SDKConfigData {
    private final Properties values;

    public SDKConfigData(Properties values) {
        this.values = values;
    }

    /**
     * The value of key, or null when the config has no such key.
     */
    public String getValue(String key) {
        return values.getProperty(key);
    }
}
