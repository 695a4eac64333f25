/*
 * Posts form-encoded parameters to a URL and reports the reply through a callback. asyncConnect
 * starts one thread per call, and that thread runs connect to build the form, send it and read the
 * body. The callback then runs on the same background thread, not the UI thread, so callers must
 * post any UI work themselves. connect turns a non-200 status into null, which ends in onFault
 * just as an IOException does.
 */
package com.landeza.integrate.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpConnectionUtil {

    /**
     * POST is the only constant; its name() goes straight to setRequestMethod.
     */
    public enum HttpMethod {
        POST
    }

    public interface HttpConnectionCallback {
        /**
         * bindData is the object given to asyncConnect, handed back unchanged so the caller can
         * tell which request answered.
         */
        void onComplete(String responseMsg, Object bindData);

        void onFault();
    }

    /**
     * Sends params form-encoded (UTF-8) on a new background thread. HTTP 200 calls onComplete
     * with the body on that thread; another status or an I/O error calls onFault.
     */
    public static void asyncConnect(final String url, final Map<String, Object> params, final HttpMethod method,
                                    final Object bindData, final HttpConnectionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                // Only an IOException is turned into onFault here; a status other than 200 reaches
                // onFault through the null check below.
                try {
                    body = connect(url, params, method);
                } catch (IOException e) {
                    callback.onFault();
                    return;
                }
                if (body == null) {
                    callback.onFault();
                } else {
                    callback.onComplete(body, bindData);
                }
            }
        }).start();
    }

    private static String connect(String url, Map<String, Object> params, HttpMethod method) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Puts & before every pair but the first and URL-encodes each key and value. For
            // example, {a=1, b="x y"} becomes a=1&b=x+y. Values go through String.valueOf, so a
            // null value is sent as the text null. Pair order follows the map's iteration order.
            form.append(form.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both limits are 10 seconds; hitting either one throws an IOException, which becomes
            // onFault.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method.name());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Closing the stream finishes the request body before getResponseCode is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 gives null, including other 2xx codes such as 201.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on every path, including the early null return and thrown exceptions.
            connection.disconnect();
        }
    }
}
