/*
 * Implements praise, share and invite with standard Android intents and reports each outcome
 * straight to the game's callback from SDKZY. Success means an activity was started, not that the
 * user finished anything. Failure covers missing input, a failed image save and no app able to
 * handle the intent, and all three paths go through the private start helper.
 */
package com.landeza.integrate.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.util.LogUtil;

import java.io.OutputStream;

/**
 * Praise, share and invite through Android's own intents; this build's channel offers none.
 */
public class ShareComponent {
    private static ShareComponent instance;

    public static ShareComponent getInstance() {
        if (instance == null) {
            instance = new ShareComponent();
        }
        return instance;
    }

    /**
     * This build's channel has no share part to start.
     */
    public void init() {
    }

    public void parise(Activity activity, PariseParams params) {
        String url = params.getMainFaceUrl();
        // The emptiness test runs first, so a null or empty url fails without building or starting
        // an intent.
        if (!TextUtils.isEmpty(url) && start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)))) {
            SDKZY.getInstance().getPariseCallBack().pariseSuccess();
        } else {
            SDKZY.getInstance().getPariseCallBack().pariseFail();
        }
    }

    /**
     * The bitmap goes to the media store as a PNG, and its content uri to the share sheet.
     */
    public void share(Activity activity, ShareParams params) {
        Bitmap bitmap = params.getShareBitmap();
        Uri image = null;
        if (bitmap != null) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            try {
                // Any exception from insert, openOutputStream or compress lands in the catch
                // below, which clears image so the share reports failure.
                image = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = resolver.openOutputStream(image)) {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (Exception e) {
                LogUtil.e("share image not stored: " + e);
                // A row inserted before a failed write is not removed; only the local reference is
                // cleared.
                image = null;
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image);
        // The read grant on the chooser lets the chosen app open the content uri; a null image
        // skips starting entirely.
        if (image != null && start(activity, Intent.createChooser(send, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))) {
            SDKZY.getInstance().getShareCallBack().shareSuccess();
        } else {
            SDKZY.getInstance().getShareCallBack().shareFail();
        }
    }

    public void invite(Activity activity, InviteParams params) {
        String url = params.getInviteUrl();
        // The url comes first, so url u with image i gives u, a newline, then i; an empty image
        // url leaves the text as the url alone.
        String text = TextUtils.isEmpty(params.getInviteImageUrl()) ? url : url + "\n" + params.getInviteImageUrl();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(url) && start(activity, Intent.createChooser(send, null))) {
            SDKZY.getInstance().getInviteCallBack().inviteSuccess();
        } else {
            SDKZY.getInstance().getInviteCallBack().inviteFail();
        }
    }

    /**
     * False when no activity can take the intent.
     */
    private boolean start(Activity activity, Intent intent) {
        // Only ActivityNotFoundException becomes false; any other exception from startActivity
        // reaches the caller.
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e("nothing to open " + intent + ": " + e);
            return false;
        }
    }
}
