// Stand-in for the freight company's server (`/danji/android_get.asp?x=<command>` and the picture upload
// `/danji/android_sc.asp`). A JDK HttpServer that keeps its state in memory, seeded from seed.json and seed-*.json beside the
// sources, and answers each command from that state with the JSON fields the app reads.
package com.welrobex.backend;

import com.google.gson.Gson;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class Backend {
    /** The seed: seed.json, then each area's seed-*.json, whose top-level tables are added to it. */
    public static final Path SEED_DIR = Paths.get("stubs/backend");

    public final JsonObject db;
    final Map<String, Function<Map<String, String>, String>> commands = new HashMap<>();
    final HttpServer server;

    public Backend(int port) throws IOException {
        db = new JsonObject();
        try (java.util.stream.Stream<Path> files = Files.list(SEED_DIR)) {
            for (Path seed : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("seed.*\\.json")).sorted()::iterator) {
                JsonObject tables = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                    db.add(table.getKey(), table.getValue());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/danji/android_get.asp", this::handle);
        server.start();
        for (JsonElement company : db.getAsJsonArray("companies")) {
            company.getAsJsonObject().addProperty("yuming", "127.0.0.1:" + port());
        }
        Session.register(this);
        Waybills.register(this);
        SignFor.register(this);
        Customers.register(this);
        Scanning.register(this);
        Reports.register(this);
        Push.register(this);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on port " + backend.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The state, for tests that look at what a job left behind. */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart/")) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
        }
        String answer;
        synchronized (this) {
            answer = answer(params);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    String answer(Map<String, String> params) {
        Function<Map<String, String>, String> command = commands.get(params.getOrDefault("x", ""));
        if (command == null) {
            return fail("未知的命令");
        }
        // the company lookup comes before any login; a crash report carries the company and user but no password
        if (!"getDomainName".equals(params.get("x")) && !"savebug".equals(params.get("x")) && user(params) == null) {
            return fail("用户名或密码错误");
        }
        return command.apply(params);
    }

    /** The user that a request's username, password and qiyedaihao name, or null. */
    JsonObject user(Map<String, String> params) {
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "username").equals(params.get("username")) && str(u, "password").equals(params.get("password"))
                    && str(u, "qiyedaihao").equals(params.get("qiyedaihao"))) {
                return u;
            }
        }
        return null;
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return value;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String fail(String miaoshu) {
        JsonObject o = new JsonObject();
        o.addProperty("jieguo", 0);
        o.addProperty("miaoshu", miaoshu);
        return o.toString();
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("jieguo", 1);
        o.addProperty("miaoshu", "成功");
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static final Gson GSON = new Gson();
}
