/*
 * Carries the bitmap ShareComponent.share saves as a PNG and shares; a null bitmap makes the share
 * fail without opening anything.
 */
package com.landeza.integrate.bean;

import android.graphics.Bitmap;

/**
 * The image a share hands on.
 */
public class ShareParams {
    private Bitmap shareBitmap;
    private int shareChannel;

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }
}
