// Stand-in for the app's servers (mid-end modules and statistics, remote config, device
// registration, crash logs, feedback, VIP prices and orders): one small HTTP server on this machine,
// started in-process. It keeps everything it is sent, in memory, and answers from the config file it
// holds. The setting net.config.ServerUrls.SETTING ("app.server"), which start() sets, points the
// app's server addresses at it.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.common.CryptoUtils;
import net.config.ServerUrls;
import net.fendalix.SignedServerInfo;

/**
 * The protocol is the app's own (net.fendalix.ServerClient): a module request is a POST whose form
 * field "data" holds the JSON {device, t, modules:{name: payload}}, DES-encrypted with the app's
 * key and Base64-encoded; the URL's one parameter is hash(prefix + hash(data) + suffix). The answer
 * is {errno, msg, modules:{name: answer}}, where each module's answer is the config file's entry of
 * that name (a module the file does not hold is left out). Any other request (statistics, crash
 * logs, feedback, orders ...) is kept and answered with the file's "endpoints" entry for its path
 * (an .html path as a web page; a null entry closes the connection unanswered), else 404.
 *
 * The config file is the resource localserver/config.json, or the file the system property
 * "app.server.config" names.
 */
public final class LocalServer {

    /** One request as it arrived. */
    public static final class Received {
        public final String method;
        /* The path after the server, starting with the original host, e.g. /adp.appvendor.example/adp/... */
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /* For a module request: the decrypted JSON {device, t, modules}; else null. */
        public final JSONObject post;
        /* For a module request: whether its signature matched. */
        public final boolean signed;

        Received(String method, String path, Map<String, String> query, String body, JSONObject post, boolean signed) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.post = post;
            this.signed = signed;
        }
    }

    private static HttpServer server;
    private static volatile JSONObject config = new JSONObject();
    private static final List<Received> received = new CopyOnWriteArrayList<>();

    private LocalServer() {
    }

    /** Starts the server once (later calls find it running), sets the setting, gives the port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                loadConfig(System.getProperty("app.server.config"));
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", LocalServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "local-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("local server did not start", e);
            }
        }
        int port = server.getAddress().getPort();
        System.setProperty(ServerUrls.SETTING, "http://127.0.0.1:" + port);
        return port;
    }

    /** Holds the given config file from now on; null means the bundled localserver/config.json. */
    public static void loadConfig(String file) throws IOException {
        String text;
        if (file != null && !file.isEmpty()) {
            text = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = LocalServer.class.getClassLoader().getResourceAsStream("localserver/config.json")) {
                text = in != null ? new String(readAll(in), StandardCharsets.UTF_8) : "{}";
            }
        }
        try {
            config = new JSONObject(text);
        } catch (JSONException e) {
            throw new IOException("bad config " + file, e);
        }
    }

    public static JSONObject config() {
        return config;
    }

    /** Everything received so far, oldest first. */
    public static List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The payloads received for one module name, oldest first. */
    public static List<JSONObject> modules(String name) {
        List<JSONObject> list = new ArrayList<>();
        for (Received r : received) {
            JSONObject modules = r.post != null ? r.post.optJSONObject("modules") : null;
            if (modules != null && modules.has(name)) {
                list.add(modules.optJSONObject(name));
            }
        }
        return list;
    }

    public static void clear() {
        received.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> form = "POST".equals(method) ? parseForm(body) : new LinkedHashMap<String, String>();
            if (form.containsKey("data")) {
                handleModules(exchange, method, path, query, body, form.get("data"));
                return;
            }
            received.add(new Received(method, path, query, body, null, false));
            JSONObject endpoints = config.optJSONObject("endpoints");
            Object answer = endpoints != null ? endpoints.opt(path) : null;
            if (answer == null && path.endsWith("/getPaidHistory")) {
                answer = paidHistory();
            }
            if (answer == JSONObject.NULL) {
                // A null entry is a page that can't be reached: the connection closes unanswered.
                exchange.close();
            } else if (answer == null) {
                reply(exchange, 404, "{}");
            } else if (answer instanceof JSONObject && ((JSONObject) answer).has("bytes")) {
                // A download (the speed test's): that many bytes, or one byte for a Range request.
                replyBytes(exchange, exchange.getRequestHeaders().containsKey("Range") ? 1 : ((JSONObject) answer).optLong("bytes"));
            } else if (path.endsWith(".html")) {
                // A web page (the agreements the in-app browser shows).
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                replyText(exchange, answer.toString());
            } else {
                reply(exchange, 200, answer.toString());
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "{}");
        }
    }

    /**
     * The VIP orders this server was asked to create (createPayOrder), newest first, as the app's
     * paid-history call reads them: no payment ever reaches this server, so every order is unpaid
     * (status 0).
     */
    private static JSONObject paidHistory() {
        org.json.JSONArray orders = new org.json.JSONArray();
        int n = 0;
        for (Received r : received) {
            if (!r.path.endsWith("/createPayOrder")) {
                continue;
            }
            n++;
            try {
                JSONObject call = new JSONObject(r.body);
                JSONObject params = call.optJSONObject("createPayOrder");
                JSONObject order = new JSONObject()
                        .put("third_no", "LS" + call.optLong("t") + n)
                        .put("paytime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                                .format(new java.util.Date(call.optLong("t"))))
                        .put("price", price(params == null ? 0 : params.optInt("goodsid")))
                        .put("status", 0);
                orders.put(0, order);
            } catch (JSONException ignored) {
            }
        }
        try {
            return new JSONObject().put("getPaidHistory",
                    new JSONObject().put("errno", 0).put("msg", "ok").put("data", orders.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activation price of plan id in the served price list, or "". */
    private static String price(int goodsId) {
        JSONObject endpoints = config.optJSONObject("endpoints");
        if (endpoints == null) {
            return "";
        }
        for (Iterator<String> it = endpoints.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!key.endsWith("/getVipPriceList")) {
                continue;
            }
            try {
                JSONObject data = new JSONObject(endpoints.getJSONObject(key).getJSONObject("getVipPriceList").getString("data"));
                org.json.JSONArray list = data.getJSONArray("vip_price_info_list");
                for (int i = 0; i < list.length(); i++) {
                    if (list.getJSONObject(i).optInt("id") == goodsId) {
                        return list.getJSONObject(i).optString("activation_price");
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        return "";
    }

    private static void handleModules(HttpExchange exchange, String method, String path, Map<String, String> query,
                                      String body, String data) throws IOException {
        SignedServerInfo protocol = new SignedServerInfo("") {
            @Override
            public void decorate(JSONObject jSONObject) {
            }
        };
        String sign = query.isEmpty() ? "" : query.values().iterator().next();
        String expected = CryptoUtils.hashString(protocol.signPrefix + CryptoUtils.hashString(data) + protocol.signSuffix);
        JSONObject post = null;
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(protocol.encryptKey.getBytes())));
            post = new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // kept below without its content
        }
        boolean signed = expected.equals(sign);
        received.add(new Received(method, path, query, body, post, signed));
        JSONObject answer = new JSONObject();
        try {
            if (post == null) {
                answer.put("errno", 2).put("msg", "data not readable");
            } else if (!signed) {
                answer.put("errno", 1).put("msg", "sign mismatch");
            } else {
                JSONObject held = config.optJSONObject("modules");
                JSONObject asked = post.optJSONObject("modules");
                JSONObject modules = new JSONObject();
                if (asked != null && held != null) {
                    for (Iterator<String> names = asked.keys(); names.hasNext(); ) {
                        String name = names.next();
                        if (held.has(name)) {
                            modules.put(name, held.get(name));
                        }
                    }
                }
                answer.put("errno", 0).put("msg", "ok").put("modules", modules);
            }
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
            return;
        }
        reply(exchange, 200, answer.toString());
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void replyText(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void replyBytes(HttpExchange exchange, long length) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, length);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = length; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        } catch (IOException ignored) {
            // The client stopped reading (a cancelled or time-limited test).
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
