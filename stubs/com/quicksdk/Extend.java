// Stand-in for the QuickSDK channel SDK's channel details (outside code, not served here): this
// build runs on no sub channel.
package com.quicksdk;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public String getExtrasConfig(String key) {
        return "";
    }

    public int getChannelType() {
        return 0;
    }
}
