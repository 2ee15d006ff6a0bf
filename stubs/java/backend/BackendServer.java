// Stand-in for the app's backend: an in-process HTTP server answering the app's API from in-memory state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static backend.Db.obj;

/**
 * Routes "VERB /path" to small handlers (registered by UserApi, ShopApi and CommunityApi) and
 * wraps their answers in the envelope the app's BaseResponse reads: {status, message, ...}.
 * Objects uploaded by the OSS SDK (bucket "norveto") are kept in memory and served back under
 * /norveto/, which is what Constant.CDN points at.
 */
public class BackendServer {
    public static final String BUCKET = "norveto";

    final Db db;
    final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final ShopApi shop;

    interface Route {
        JsonObject handle(Req r) throws Exception;
    }

    /** A refusal: answered with this HTTP status and message in the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: verb, path, query + form + multipart fields, JSON body, files, caller. */
    static class Req {
        String method, path;
        Headers headers;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject json;
        JsonObject user;

        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String p(String k, String def) {
            String v = p(k);
            return v == null || v.isEmpty() ? def : v;
        }

        String need(String k) {
            String v = p(k);
            if (v == null || v.isEmpty()) throw new Fail(422, "缺少参数 " + k);
            return v;
        }

        long id(String k) {
            try {
                return Long.parseLong(need(k).trim());
            } catch (NumberFormatException e) {
                throw new Fail(422, "参数错误 " + k);
            }
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                throw new Fail(422, "参数错误 " + k);
            }
        }

        /** Repeated keys: "k[]" (or plain "k") values in order. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            if (params.containsKey(k + "[]")) out.addAll(params.get(k + "[]"));
            if (params.containsKey(k)) out.addAll(params.get(k));
            return out;
        }

        JsonObject me() {
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }

        long uid() {
            return me().get("id").getAsLong();
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            db = new Db(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        new UserApi(this);
        shop = new ShopApi(this);
        new CommunityApi(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test-only: the last log-in code issued for this phone (the reply never carries it). */
    public String lastAuthCode(String phone) {
        return lastCode(phone, "LOGIN");
    }

    /** Test-only: the last withdrawal code issued to the user with this phone. */
    public String lastWithdrawCode(String phone) {
        return lastCode(phone, "WITHDRAW");
    }

    private String lastCode(String phone, String purpose) {
        synchronized (db) {
            JsonObject c = db.first("auth_codes", Db.eq("phone", phone, "purpose", purpose));
            return c == null ? null : Db.s(c, "code");
        }
    }

    /** Test-only: marks an order (or every order of a batch) paid; the server itself never does. */
    public void markPaid(String orderNo) {
        synchronized (db) {
            shop.markPaid(orderNo);
        }
    }

    void on(String method, String path, Route r) {
        routes.put(method + " " + path, r);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/" + BUCKET + "/")) {
                objects(ex, URLDecoder.decode(path.substring(BUCKET.length() + 2), "UTF-8"));
                return;
            }
            // OSS SDK 2.9.5 sends an IP endpoint's object to "//<key>" (bucket left out); its requests are signed "OSS ...".
            if (String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).startsWith("OSS ")) {
                objects(ex, URLDecoder.decode(ex.getRequestURI().toString().replaceFirst("^/+", ""), "UTF-8"));
                return;
            }
            Req r = read(ex);
            JsonObject body;
            int code = 200;
            try {
                synchronized (db) {
                    r.user = user(ex.getRequestHeaders().getFirst("token"));
                    if (needsLogin(r.path)) r.me();
                    Route route = routes.get(r.method + " " + r.path);
                    if (route == null) throw new Fail(404, "接口不存在 " + r.method + " " + r.path);
                    body = route.handle(r);
                }
            } catch (Fail f) {
                code = f.code;
                body = obj("message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                body = obj("message", "服务器错误 " + e);
            }
            if (!body.has("status")) body.addProperty("status", code);
            if (!body.has("message")) body.addProperty("message", code == 200 ? "success" : "error");
            send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            send(ex, f.code, "application/json; charset=utf-8",
                    obj("status", f.code, "message", f.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** /v1/user/... (but log-in itself), /v1/personal/... and /v1/gold/... answer 401 without a valid token. */
    private static boolean needsLogin(String path) {
        if (path.equals("/v1/user/auth") || path.equals("/v1/user/auth/code")) return false;
        return path.startsWith("/v1/user/") || path.startsWith("/v1/personal/") || path.startsWith("/v1/gold/");
    }

    private JsonObject user(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonObject t = db.first("tokens", o -> token.equals(Db.s(o, "token")));
        return t == null ? null : db.get("users", Db.l(t, "user_id"));
    }

    // ---- request parsing ----

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        if (r.path.length() > 1 && r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
        r.headers = ex.getRequestHeaders();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(r.headers.getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("multipart/")) {
            multipart(r, body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.contains("json") || (body[0] == '{' && !type.contains("urlencoded"))) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                r.json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> f : r.json.entrySet()) {
                    if (f.getValue().isJsonPrimitive()) r.add(f.getKey(), f.getValue().getAsString());
                }
            }
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Fail(400, "multipart 缺少 boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    r.files.put(name, data);
                    r.fileNames.put(name, file);
                } else {
                    r.add(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- object storage (OSS path style) ----

    private void objects(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        if (method.equals("PUT") || method.equals("POST")) {
            byte[] data = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (db) {
                db.putObject(key, data, type);
            }
            ex.getResponseHeaders().set("ETag", etag(data));
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        Db.Blob b;
        synchronized (db) {
            b = db.objects.get(key);
            // The app stores uploads under "uploads/<name>" but shows them as CDN + name (its CDN is that folder).
            if (b == null) b = db.objects.get("uploads/" + key);
        }
        if (b == null || !(method.equals("GET") || method.equals("HEAD"))) {
            send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Key>"
                    + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("ETag", etag(b.data));
        String query = String.valueOf(ex.getRequestURI().getQuery());
        if (query.contains("x-oss-process=image/info")) {
            send(ex, 200, "application/json", b.imageInfo().toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, b.type, b.data);
        }
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", x));
            return sb.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("backend stand-in on " + s.url());
        Thread.currentThread().join();
    }
}
