/*
 * Splash screen on a white background. When it ends, it reads "packageName" from the SDK config,
 * starts the activity answering that value as an intent action, and finishes itself.
 */
package com.landeza.integrate.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;
import com.landeza.integrate.ComponentFactory;
import com.landeza.integrate.bean.SDKConfigData;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        SDKConfigData sdkConfigData = ComponentFactory.getInstance().getSDKConfigData(getApplicationContext());
        String packageName = sdkConfigData.getValue("packageName");
        Intent intent = new Intent();
        // The config value is used as the action, not as a target package, so the game's activity
        // must declare it with the DEFAULT category.
        intent.setAction(packageName);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
        finish();
    }

}
