/*
 * Stand-in for the app's outside services, on a loopback port:
 *  - the backend at Api.HOST ("https://api.sample.example/api/"), served under /api/api/<endpoint>;
 *  - the web pages at Api.BASE_WEB_HOST ("https://webapp.sample.example/"), served under /webapp/<page>;
 *  - the Qiniu store: the SDK's form upload (POST /) and the stored files at Api.QINIU, served under /pic/<key>.
 * It keeps its state in Store and computes every answer from it. Catalogue data (quality plans, news,
 * education levels, relations, reminder presets, default categories) comes from stubs/server/catalogue.json.
 * Started in-process by the tests (StubServer.shared()) or alone (main, default port 8080).
 */
package com.mitedex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** A failure the app branches on: answered as {"code":code,"message":message}. */
    public static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }

        ApiError(String message) {
            this(0, message);
        }
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer shared;

    private final HttpServer http;
    private final Store store = new Store();
    final Map<String, Route> api = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        AccountRoutes.register(this);
        BabyRoutes.register(this);
        TaskRoutes.register(this);
        PlanRoutes.register(this);
        FoundRoutes.register(this);
        MyRoutes.register(this);
        store.reset(url());
        http.start();
    }

    /** One server per classloader, on a free port, started on first use. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the catalogue and no users (the catalogue file is read again). */
    public void reset() {
        synchronized (store) {
            store.reset(url());
        }
    }

    /** The SMS gateway stand-in: the last code sent to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            Store.Sms s = store.sms.get(mobile);
            return s == null ? null : s.code;
        }
    }

    public Store store() {
        return store;
    }

    // ------------------------------------------------------------------ dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            synchronized (store) {
                if (path.startsWith("/api/api/")) {
                    answerApi(ex, path.substring("/api/api/".length()), body, query);
                } else if (path.startsWith("/pic/") && ex.getRequestMethod().equals("GET")) {
                    Web.picture(this, ex, path.substring(5));
                } else if (path.startsWith("/webapp/")) {
                    send(ex, 200, "text/html; charset=utf-8", Web.page(this, path.substring(8), query).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/") && ex.getRequestMethod().equals("POST")) {
                    Web.qiniuUpload(this, ex, body);
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answerApi(HttpExchange ex, String endpoint, byte[] body, Map<String, String> query) throws Exception {
        Route route = api.get(endpoint);
        Object answer;
        if (route == null) {
            send(ex, 404, "application/json", json("code", 404, "message", "接口不存在").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        Req r = new Req(this, query, ctype, body);
        try {
            answer = route.handle(r);
        } catch (ApiError e) {
            answer = map("code", e.code, "message", e.getMessage());
        }
        System.out.println("[stub] " + endpoint + " " + new String(body, StandardCharsets.UTF_8) + " -> " + GSON.toJson(answer));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String ctype, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", ctype);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
            else if (!pair.isEmpty()) q.put(dec(pair), "");
        }
        return q;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ JSON helpers

    /** An ordered map from key, value, key, value ... (null values are left out by Gson). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object... kv) {
        return GSON.toJson(map(kv));
    }

    /** The success envelope, plus any extra top-level fields. */
    static Map<String, Object> ok(String message, Object data, Object... extra) {
        Map<String, Object> m = map("code", 1, "message", message, "data", data);
        m.putAll(map(extra));
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return ok("成功", data);
    }

    static Map<String, Object> done(String message) {
        return map("code", 1, "message", message);
    }

    /** One page of a list, with the paging field the app reads (total_page). */
    static Map<String, Object> page(Req r, List<?> all) {
        int size = Math.max(1, r.i("page_count", 10));
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        List<Object> data = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        int total = (all.size() + size - 1) / size;
        return ok("成功", data, "total_page", total, "page", page, "total", all.size());
    }

    // ------------------------------------------------------------------ request

    /** One API request: its JSON body (or multipart parts) and query parameters. */
    static final class Req {
        final StubServer srv;
        final Store st;
        final Map<String, String> query;
        final JsonObject body;
        final List<Web.Part> parts;

        Req(StubServer srv, Map<String, String> query, String ctype, byte[] raw) {
            this.srv = srv;
            this.st = srv.store;
            this.query = query;
            if (ctype != null && ctype.startsWith("multipart/")) {
                parts = Web.parseMultipart(ctype, raw);
                body = new JsonObject();
            } else {
                parts = new ArrayList<>();
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
                body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
        }

        boolean has(String k) {
            return s(k) != null;
        }

        /** A body key (or query parameter) as text; null when absent. */
        String s(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.get(k);
        }

        String need(String k) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw new ApiError("缺少参数" + k);
            return v.trim();
        }

        int i(String k, int def) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError("参数" + k + "格式错误");
            }
        }

        int needInt(String k) {
            need(k);
            return i(k, 0);
        }

        JsonArray arr(String k) {
            JsonElement e = body.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        List<String> strs(String k) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : arr(k)) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            return out;
        }

        /** The user the token (body or query) belongs to. */
        Store.User user() {
            String token = s("token");
            Store.User u = token == null ? null : st.userByToken(token);
            if (u == null) throw new ApiError("登录已失效，请重新登录");
            return u;
        }

        /** The user's current baby. */
        Store.Baby baby(Store.User u) {
            Store.Baby b = st.babies.get(u.currentBaby);
            if (b == null) throw new ApiError("请先添加宝宝");
            return b;
        }
    }
}
