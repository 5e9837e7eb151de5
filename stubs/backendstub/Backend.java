// Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that keeps accounts, sessions and data in memory.
package backendstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Answers in the app's envelope {"status":1|0,"success":bool,"message":…,"data":…}. Paths match without case and without a leading
 * slash. Reference data (types, banks, regions, catalogues) comes from seed.json beside this file; everything else is computed from
 * what was stored or sent. {@link #start()} sets the system property {@code shiye.backend}, which points the app at this server.
 */
public final class Backend {

    /** A handler's answer for a business failure: status 0 with this message. */
    public static final class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** One request: its path, its form, query or multipart fields, and the calling user (0 when none). */
    public static final class Req {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final long userId;

        Req(String path, Map<String, String> params, Map<String, byte[]> files, long userId) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.userId = userId;
        }

        public String str(String key) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
            }
            return null;
        }

        public int num(String key, int fallback) {
            String value = str(key);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The calling user's record; a call that needs a login fails without one. */
        public JSONObject user(Backend backend) {
            JSONObject user = backend.users.get(userId);
            if (user == null) throw new Fail("请先登录");
            return user;
        }
    }

    public interface Route {
        Object answer(Req req) throws Exception;
    }

    final Map<String, Route> routes = new HashMap<>();
    public final JSONObject seed;
    /** Users by id; each keeps its account fields, password hash, balance, points and messages. */
    public final Map<Long, JSONObject> users = new HashMap<>();
    /** Session tokens (the request header "code") to user ids. */
    public final Map<String, Long> tokens = new HashMap<>();
    /** Stored entities by kind (loans, borrows, orders, houses, ...), shared by the areas that read them. */
    private final Map<String, JSONArray> tables = new HashMap<>();
    private long nextId = 1000;
    private HttpServer server;
    private String url;

    public Backend() {
        seed = new JSONObject();
        addSeed("seed.json");
        Routes.register(this);
    }

    /** Merges a reference-data file beside this class into the seed (each area may ship its own). */
    public void addSeed(String file) {
        try (InputStream in = Backend.class.getResourceAsStream(file)) {
            seed.putAll(JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored rows of one kind; a kind that seed.json lists starts with its seeded rows. */
    public JSONArray table(String kind) {
        return tables.computeIfAbsent(kind, k -> seed.containsKey(k) ? seedList(k) : new JSONArray());
    }

    /** A new id, unique across all kinds. */
    public long newId() {
        return ++nextId;
    }

    public void on(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /** A copy of a seed entry, so that answers never share state with the seed. */
    public JSONArray seedList(String key) {
        return JSON.parseArray(seed.getJSONArray(key).toJSONString());
    }

    public String url() {
        return url;
    }

    /** An absolute URL on this server for a path such as "img/banner1.png". */
    public String link(String path) {
        return url + path;
    }

    /** Starts on a free loopback port and points the app at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.setExecutor(Executors.newCachedThreadPool());
        backend.server.start();
        backend.url = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/";
        System.setProperty("shiye.backend", backend.url);
        return backend;
    }

    /** A plain placeholder for an image path: one solid rectangle in a colour taken from the path, so that two paths differ. */
    private static byte[] placeholder(String path) throws IOException {
        int hash = path.hashCode() * 0x9E3779B1;
        int[] pixels = new int[64 * 48];
        Arrays.fill(pixels, Color.HSBtoRGB((hash >>> 16) / 65536f, 0.5f + (hash & 0xff) / 640f, 0.6f + ((hash >>> 8) & 0xff) / 800f));
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 48, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").toLowerCase(Locale.ROOT);
        try {
            if (path.startsWith("img/")) {
                // An upload's path serves the bytes that were sent; any other image path a placeholder of its own.
                byte[] upload = null;
                synchronized (this) {
                    for (Object row : table("uploads")) {
                        if (link(path).equals(((JSONObject) row).getString("path"))) upload = (byte[]) ((JSONObject) row).get("bytes");
                    }
                }
                if (upload != null) {
                    send(exchange, "image/jpeg", upload);
                    return;
                }
                send(exchange, "image/png", placeholder(path));
                return;
            }
            // Downloads (the update APK) are answered as the bytes their route gives.
            if (path.startsWith("download/") && routes.containsKey(path)) {
                send(exchange, "application/vnd.android.package-archive",
                        (byte[]) routes.get(path).answer(new Req(path, new HashMap<>(), new HashMap<>(), 0)));
                return;
            }
            // Web pages (agreements, notes) are answered as HTML by the route of their path.
            if (path.startsWith("web/") && routes.containsKey(path)) {
                Object page = routes.get(path).answer(new Req(path, new HashMap<>(), new HashMap<>(), 0));
                send(exchange, "text/html; charset=utf-8", String.valueOf(page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Long userId = tokens.get(exchange.getRequestHeaders().getFirst("code"));
            Route route = routes.get(path);
            JSONObject envelope = new JSONObject();
            if (route == null) {
                envelope.put("status", 0);
                envelope.put("message", "no such path: " + path);
            } else {
                try {
                    Object data;
                    synchronized (this) {
                        data = route.answer(new Req(path, params, files, userId == null ? 0 : userId));
                    }
                    envelope.put("status", 1);
                    envelope.put("message", "操作成功");
                    envelope.put("data", data);
                } catch (Fail fail) {
                    envelope.put("status", 0);
                    envelope.put("message", fail.getMessage());
                }
            }
            envelope.put("success", envelope.getIntValue("status") == 1);
            send(exchange, "application/json; charset=utf-8", envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body on its boundary: named parts become params, parts with a file name become files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = field(head, "name");
            if (name == null) continue;
            if (field(head, "filename") != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String field(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) at = head.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
