/*
 * Downloads a file over HTTP on its own thread and, once the bytes are on disk, asks the system to
 * open it as an Android package. The network and file work stay off the UI thread; only
 * startActivity is posted back to it.
 */
package com.landeza.integrate.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.landeza.integrate.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadUtil {
    /**
     * Fetches url on a background thread into the app's files as fileName, then opens it with
     * an install intent.
     */
    public void download(final Activity activity, final String url, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file goes into the app's private files directory, and FileOutputStream
                // overwrites any earlier file of the same name.
                File file = new File(activity.getFilesDir(), fileName);
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    LogUtil.e("download " + url + " failed: " + e);
                    // A failure is only logged; no install is started and the caller is not told.
                    return;
                }
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivity is posted to the activity's UI thread instead of being called from
                // the download thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
