// Stand-in for the OAID library (outside code, a device ad identifier, not served here): it
// answers once with an identifier made from this device's ANDROID_ID and model.
package com.flayone.oaid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MyOAID {
    public static void getOAID(Context context, ResultCallBack callBack) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callBack.onResult(UUID.nameUUIDFromBytes((androidId + Build.MODEL).getBytes(StandardCharsets.UTF_8)).toString());
    }
}
