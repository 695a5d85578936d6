/*
 * Loopback stand-in for the app's backend: NOT the real server. One small HTTP server on 127.0.0.1
 * (plain JDK com.sun.net.httpserver + Gson) that answers the Bravelin API under /pelreren/, and the
 * IoT platform (/v2, /v3), IM (/im/) and upload (/oss/) paths, each area in its own class. It
 * keeps what the app sends in an in-memory Store and answers from it; logged-in calls are checked
 * against the session it issued (head.token = MD5(sessionId + DES key + userId + timestamp)).
 *
 * Each area has one class in this package with a static register(BackendStub) that calls
 * register(path, handler) / api(path, handler) and seeds its data in store(); start() calls it.
 */
package com.bravelin.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendStub {

    /** Answers one path. Returns a JsonElement (sent as JSON) or a Raw; throws Refusal for an error reply. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Root-relative prefix of the Bravelin API (ServerConfig.SERVER_URL = http://127.0.0.1:PORT/pelreren/). */
    public static final String API = "pelreren/";
    public static final int OK = 10000;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    private final HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Store store = new Store();
    /** The DES key handed out by code/getPrivateKey.do; tokens are signed with it. */
    private final String desKey = randomString(24);
    private volatile boolean verbose;
    private ImApi im;

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with every area's paths registered. */
    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        UserApi.register(stub);
        IpcApi.register(stub);
        try {
            stub.im = ImApi.start(stub.url(), stub.store());
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        for (String p : ImApi.PATHS) {
            stub.register("im/" + p, c -> stub.im.answer(p, c.header("token"), c.body, c.raw, c.header("Content-Type")));
        }
        IotApi.register(stub);
        DeviceApi.register(stub);
        ScreensBApi.register(stub);
        ScreensCApi.register(stub);
        ScreensAApi.register(stub);
        ScreensB2Api.register(stub);
        ComplainApi.register(stub);
        ImApi.register(stub);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT (no trailing slash): the value for -Dserver=. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        im.stop();
    }

    public Store store() {
        return store;
    }

    public String desKey() {
        return desKey;
    }

    /**
     * Path relative to the server root, e.g. "pelreren/code/getPrivateKey.do" or "v2/corp_auth".
     * "PATH#NAME" answers a POST to PATH whose body has "path": "NAME" (im/v2/operation.do style).
     */
    public BackendStub register(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    /** A Bravelin API path, relative to SERVER_URL: api("code/getPrivateKey.do", ...). */
    public BackendStub api(String path, Handler handler) {
        return register(API + path, handler);
    }

    // ---- replies ----

    /** Thrown by a handler: the reply {"code":code,"desc":desc} (HTTP 200, as the real server does). */
    public static final class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** A reply that is not the JSON envelope (other status, content type or bytes). */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static Refusal refuse(int code, String desc) {
        return new Refusal(code, desc);
    }

    public static JsonObject reply(int code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        return o;
    }

    /** {"code":10000,"desc":"success"} */
    public static JsonObject ok() {
        return reply(OK, "success");
    }

    /** {"code":10000,"desc":"success","result":result} */
    public static JsonObject ok(Object result) {
        JsonObject o = ok();
        o.add("result", tree(result));
        return o;
    }

    public static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    /** The time now as the app's models carry it: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** A JSON object from key/value pairs: obj("code", "P001", "name", "x"). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), tree(keyValues[i + 1]));
        }
        return o;
    }

    // ---- one call ----

    /** What the app sent on one request. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final Map<String, String> query;
        public final byte[] raw;
        /** The body as JSON ({} when empty or not JSON). */
        public final JsonObject body;

        Call(String method, String path, Map<String, List<String>> headers, Map<String, String> query, byte[] raw, JsonObject body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.query = query;
            this.raw = raw;
            this.body = body;
        }

        public Store store() {
            return store;
        }

        public BackendStub stub() {
            return BackendStub.this;
        }

        public JsonObject head() {
            return body.has("head") && body.get("head").isJsonObject() ? body.getAsJsonObject("head") : new JsonObject();
        }

        /** A body field as a string, or null. */
        public String str(String name) {
            return Store.s(body, name);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /**
         * The logged-in account of this call: the head's session must be one this server issued to
         * the head's user, and its token must be MD5(sessionId + DES key + userId + timestamp).
         */
        public JsonObject user() {
            JsonObject h = head();
            String sid = Store.s(h, "sessionId");
            String uid = Store.s(h, "userId");
            JsonObject session = sid == null ? null : store.find("sessions", "sessionId", sid);
            if (session == null || !Objects.equals(Store.s(session, "userId"), uid)) {
                throw refuse(-10001, "登录已失效，请重新登录");
            }
            String token = Store.s(h, "token");
            if (token == null || !token.equalsIgnoreCase(md5(sid + desKey + uid + Store.s(h, "timestamp")))) {
                throw refuse(-10086, "请求校验失败，请重新登录");
            }
            JsonObject account = store.find("accounts", "userId", uid);
            if (account == null) {
                throw refuse(-10001, "登录已失效，请重新登录");
            }
            return account;
        }
    }

    // ---- sessions ----

    /** Opens a session for the account and returns its id. */
    public String openSession(JsonObject account) {
        String sid = md5(randomString(32) + System.nanoTime());
        store.add("sessions", obj("sessionId", sid, "userId", Store.s(account, "userId"), "created", System.currentTimeMillis()));
        return sid;
    }

    public void closeSession(String sessionId) {
        JsonObject session = store.find("sessions", "sessionId", sessionId);
        if (session != null) {
            store.remove("sessions", session);
        }
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] raw = readAll(ex.getRequestBody());
        JsonObject body = parse(raw);
        Object answer;
        int code = 0;
        try {
            Handler h = find(path, body);
            if (h == null) {
                answer = new Raw(404, "application/json;charset=utf-8",
                        reply(404, "no such path: " + path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                answer = h.handle(new Call(ex.getRequestMethod(), path, ex.getRequestHeaders(), query(ex.getRequestURI().getRawQuery()), raw, body));
            }
        } catch (Refusal r) {
            answer = reply(r.code, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Raw(500, "application/json;charset=utf-8",
                    reply(-1, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
        Raw out;
        if (answer instanceof Raw) {
            out = (Raw) answer;
        } else {
            JsonElement json = tree(answer);
            if (json.isJsonObject() && json.getAsJsonObject().has("code")) {
                code = json.getAsJsonObject().get("code").getAsInt();
            }
            out = new Raw(200, "application/json;charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " /" + path + " -> " + out.status + (code != 0 ? " code " + code : ""));
        }
        ex.getResponseHeaders().set("Content-Type", out.contentType);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private Handler find(String path, JsonObject body) {
        if (path.startsWith("applink/")) { // ChangeEnvironmentActivity's other API root
            path = API + path.substring("applink/".length());
        }
        String sub = Store.s(body, "path");
        if (sub != null && handlers.containsKey(path + "#" + sub)) {
            return handlers.get(path + "#" + sub);
        }
        Handler h = handlers.get(path);
        if (h == null) { // paths registered with {name} segments (the IoT platform's path parameters)
            for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                if (e.getKey().indexOf('{') >= 0 && path.matches(
                        ("\\Q" + e.getKey() + "\\E").replaceAll("\\{[^/]+}", "\\\\E[^/]+\\\\Q"))) {
                    return e.getValue();
                }
            }
        }
        return h;
    }

    private static JsonObject parse(byte[] raw) {
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException ignored) {
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- small helpers ----

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** README command: serves until stopped. Argument: the port (default 8089). */
    public static void main(String[] args) throws Exception {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        stub.verbose = true;
        ScreensB2Api.seedPtm(stub.store());
        ScreensB2Api.seedGrab(stub.store());
        ScreensCApi.seedHouseReport(stub.store());
        System.out.println("Backend stand-in at " + stub.url() + "/ (API " + stub.url() + "/" + API
                + "); start the app with -Dserver=" + stub.url());
        Thread.currentThread().join();
    }
}
