/*
 * Reads the subChannel entry of the SDK config that ComponentFactory loads for the given context.
 */
package com.landeza.integrate.util;

import android.content.Context;

import com.landeza.integrate.ComponentFactory;

public class ChannelUtil {
    /**
     * The sub channel of this build, the SDK config's subChannel value.
     */
    public static String getChannel(Context context) {
        return ComponentFactory.getInstance().getSDKConfigData(context).getValue("subChannel");
    }
}
