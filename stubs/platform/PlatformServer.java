// Stand-in for the platform server behind the SDK config's logUrl (the game platform's own
// server, not rebuilt here): a small HTTP server on this machine that checks each call's md5
// sign as the SDK makes it, keeps what it is told and answers as the SDK expects. It shares
// logKey, logSecret and logUrl with src/main/assets/zy_sdk_config.properties and holds the
// private key of the config's rsaPublicKey.
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

public class PlatformServer {
    public static final String CONFIG = "src/main/assets/zy_sdk_config.properties";
    private static final String PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDBKfuyxQikOQTb2aiIFiAqbenqZbdZVQwf+lpvSlSJ3sO1OhWKAJS06VwKNA0qPycTdjEYPaKgRROrY5RwBn4oGyFnXaxDBI1zscN+4UiAGGhrei5bFxa38ZEk9nlWI/DeMsgoppdj+Z9w/FzI8Oewh2fZ8Y5Ep0O+Q9vfFcSSGZoTiXya+Gd0OYwBWMxST1ki3FzSwvuM2HJTfZuEfPg5qjitaiMsAIuhl8gQuugdGLWBIB3SJRDY2ePVpvmJe26ZTZFPYoXz9bHW/egs4rfTxKsT92O8gEom4Emln9wADu4cpL9BTuUee8uoQHNsxOGfvSG6Uh3EfGStTBqNB1xbAgMBAAECggEAIwpLIvBUM3o2c+1Fgb5Fwnyi2Mbv3jAr3WcsXZDlygbTiL4LJzgYwcKtVBqCIt5G5+RiXovbwugU+9u6EyJSY1McmaQn+hZK1Kh0FsGmRbpnwstsulBzahXTpxlhBGvLp3sdzSX/Q38GWdglurvcw6ykfagwjyqqgsrLiWno+TmD+ZzTZPQ3qkRsz1e46AOUYc2MYOKUazqXOMm8QzkmOURvEItriCaufIa4xwJhu2eG/oJk06gikYmIX3WL1vPlPQPLgXjnCi7Dn61X68naibFL7B9XdgkUeeoMvQ6FkWMCgzZvsQ0X7xcuZ6pGSshiowqP4fi2jvK8Om/bxtBLyQKBgQDm8pEVNrDx8A333PXAlZIK/qq/TYvnQmVMYnhp87riH5Lgbeugyldd5f4IxEoS07aOt/CVWAwdC7tf6IvhGJaytq4IiZoSmTSTUes/b4EMxqXEp0qEJdziyv9uu+DTCMDzhrzTbLSq9CmFQo/PbFVD/8wXN46nu2RqCQYFyY+EyQKBgQDWHiodFatDjF9daME6RtKi5kEjEnFlXkVmyr7dSNllu/nbu0TBSjITCaTaGkv5OEI9vV3CE+aUsfliBaJXJXT163N/fGYr/a4vS60ggXr8BBHIpUJpD3YeZJ7PEUEjIY/wGBDWNhE7YMQiDVhlylnbob7/wQ7AhCEYPFSA/19eAwKBgQDYIgh/NujP8x3Par2fFxtPKNh5IkSdD/knTDxuw8eRGYVmfdh3aQXsfXKJl9HO3s3JsQD5cyYbBMC92C8YYN+frvEeUlCbuT+H47Fqc5rtbvbyHLHTDHA020/DvRaByX5yKhWLM/+8wbYd3ZYiw7rkYX8J91eNSAWIapt1TRYAaQKBgBPy94WCMVS3zWLMkcQ2OQXIYiU8YKhLIjgzh5jiYq7h1qOsTPmdShEQAvX3IUD1Bubtr8CXThJoio2hbMCl0sHe0AH+ux46InJxoI24wpacYnPJQei78gte4JT2TJVTWS/LbjYnD2/y0hNCHwxM0BZweXUmrZMuPE8fv9fM8zu1AoGBANONpDueoj4mPHC8JIumPzdOaGfQ18cvSK4bv23oQ0U1dea7Rj0DrgbvPNrG4+D5KUI7nECLL7uTHYzwuDO06JgxpcRnGKKHEr71mYcSSliDRiL2OSwZvcUD8O6nWOyHCRjPSgWq5B5alGOtHbivGZusW1naeIWlFvV9XbT0A3Va";
    private static PlatformServer running;

    /** The app key and secret the platform knows; a test may change them to see a sign refused. */
    public volatile String appKey;
    public volatile String appSecret;
    /** The newest game version; an older one is told to update. */
    public volatile String newestVersion = "0.2.0";
    /** Whether orders are to be paid on the web pay page; off unless a test turns it on. */
    public volatile boolean wapPay;
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final String base;
    private final HttpServer server;

    private PlatformServer(Properties config) throws IOException {
        appKey = config.getProperty("logKey");
        appSecret = config.getProperty("logSecret");
        base = config.getProperty("logUrl");
        URI uri = URI.create(base);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        String path = uri.getPath();
        route(path + "api/login", this::login);
        route(path + "api/order", this::order);
        route(path + "api/payWay", this::payWay);
        route(path + "api/enterGame", this::enterGame);
        route(path + "api/versionVerify", this::versionVerify);
        route(path + "api/checkCode", p -> refuse("没有分子包权限"));
        server.createContext(path + "download/", exchange -> send(exchange, "application/vnd.android.package-archive",
                ("stand-in package " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8)));
        server.createContext(path + "pay", exchange -> send(exchange, "text/html; charset=UTF-8",
                ("<html><body>pay " + exchange.getRequestURI().getQuery() + "</body></html>").getBytes(StandardCharsets.UTF_8)));
        server.start();
    }

    /**
     * Starts the server on the port of the config's logUrl, or answers the one already running.
     */
    public static synchronized PlatformServer start() throws IOException {
        if (running == null) {
            Properties config = new Properties();
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(CONFIG), StandardCharsets.UTF_8)) {
                config.load(in);
            }
            running = new PlatformServer(config);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("platform stand-in at " + start().base);
    }

    private JSONObject login(Map<String, String> p) throws Exception {
        if (!signed(p, p.get("token") + p.get("advChannel") + appKey)) {
            return refuse("sign error");
        }
        String uid = new JSONObject(p.get("token")).getString("uid");
        String userId = userIds.computeIfAbsent(uid, u -> String.valueOf(100000 + userIds.size()));
        return ok(new JSONObject().put("userId", userId).put("token", UUID.randomUUID().toString()).put("thirdId", uid));
    }

    private JSONObject order(Map<String, String> p) throws Exception {
        if (!signed(p, p.get("userId") + p.get("productId") + p.get("channel") + p.get("gameZoneId") + p.get("roleId")
                + p.get("gameOrderId") + p.get("money") + appKey + appSecret)) {
            return refuse("sign error");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        Map<String, String> order = new HashMap<>(p);
        order.put("notifyUrl", new String(cipher.doFinal(Base64.getDecoder().decode(p.get("notifyUrl"))), StandardCharsets.UTF_8));
        order.put("transactionId", "T" + System.currentTimeMillis() + orders.size());
        orders.add(order);
        System.out.println("[platform] order recorded " + order);
        return ok(new JSONObject().put("transactionId", order.get("transactionId")).put("oExInfo", "")
                .put("channelProduct", p.get("productId")));
    }

    private JSONObject payWay(Map<String, String> p) throws Exception {
        if (!signed(p, p.get("orderId") + p.get("productId") + p.get("money") + p.get("advChannel") + appKey)) {
            return refuse("sign error");
        }
        return ok(new JSONObject().put("confineChannelPay", false).put("isWapPay", wapPay)
                .put("exInfo", base + "pay?order=" + p.get("orderId")));
    }

    private JSONObject enterGame(Map<String, String> p) throws Exception {
        if (!signed(p, p.get("userId") + p.get("serverId") + p.get("roleId") + p.get("advChannel") + appKey)) {
            return refuse("sign error");
        }
        roles.add(p);
        System.out.println("[platform] role recorded " + p);
        return ok(new JSONObject());
    }

    private JSONObject versionVerify(Map<String, String> p) throws Exception {
        if (!signed(p, p.get("gameVersion") + p.get("advChannel") + appKey)) {
            return refuse("sign error");
        }
        return ok(new JSONObject().put("needUpdate", older(p.get("gameVersion"), newestVersion))
                .put("gameVersion", newestVersion).put("downloadUrl", base + "download/" + newestVersion + ".apk"));
    }

    /**
     * Whether dotted version a comes before b, part by part as numbers.
     */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d < 0;
            }
        }
        return false;
    }

    private boolean signed(Map<String, String> p, String text) throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        return p.get("appKey") != null && p.get("appKey").equals(appKey) && md5.equals(p.get("sign"));
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("code", 200).put("error_msg", "").put("data", data);
    }

    private static JSONObject refuse(String message) {
        try {
            return new JSONObject().put("code", 403).put("error_msg", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        System.out.println("[platform] " + exchange.getRequestURI().getPath() + " " + params);
        return params;
    }

    private interface Call {
        JSONObject answer(Map<String, String> params) throws Exception;
    }

    /**
     * Serves a POST call of form params with its JSON answer; a call that fails is refused.
     */
    private void route(String path, Call call) {
        server.createContext(path, exchange -> {
            JSONObject answer;
            try {
                answer = call.answer(form(exchange));
            } catch (Exception e) {
                answer = refuse(e.toString());
            }
            send(exchange, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
