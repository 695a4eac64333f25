/*
 * Implements every IActivityListener event with an empty body, so a subclass overrides only the
 * events it cares about and the rest do nothing when dispatched. No state is kept, and no event
 * calls another.
 */
package com.landeza.integrate.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.landeza.integrate.callback.IActivityListener;

/**
 * Empty IActivityListener; a channel adapter overrides the events it forwards.
 */
public class ActivityListenerAdapter implements IActivityListener {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Empty like the rest; ZYSDK hands permission results to PermissionUtil separately, outside
     * any listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
