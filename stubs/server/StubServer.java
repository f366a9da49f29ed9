// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that answers the API from
// JSON data files under stubs/server/data, serves stubs/server/files and keeps POST bodies in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /api/&lt;p&gt;?id=X answers data/api/&lt;p&gt;/X.json, else data/api/&lt;p&gt;.json, else 404.
 * "${base}" in a data file is replaced by {@link #baseUrl()}. A file with a "versionCode" is answered
 * only when that is above the versionCode asked about, else as no update. POST /api/&lt;p&gt; keeps
 * the body under &lt;p&gt;. GET /files/&lt;name&gt; serves files/&lt;name&gt;.
 */
public final class StubServer {
    public static final String ROOT_PROPERTY = "stub.server.root";
    private static final String NOT_FOUND = "{\"code\":404,\"msg\":\"not found\"}";
    private static final String OK = "{\"code\":0,\"msg\":\"ok\",\"data\":null}";
    private static final String NO_UPDATE = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"show\":false}}";
    private static final Pattern VERSION_CODE = Pattern.compile("\"versionCode\"\\s*:\\s*(\\d+)");
    private static final Pattern API_PATH = Pattern.compile("[A-Za-z0-9_\\-]+(/[A-Za-z0-9_\\-]+)*");
    private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_\\-.]+");

    private final HttpServer http;
    private final Path root;
    private final Map<String, List<String>> posts = new ConcurrentHashMap<>();

    private StubServer(HttpServer http, Path root) {
        this.http = http;
        this.root = root;
    }

    public static StubServer start(int port) throws IOException {
        return start(port, defaultRoot());
    }

    private static StubServer start(int port, Path root) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, root.toAbsolutePath().normalize());
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** stubs/server under the property stub.server.root, the working directory or one of its parents. */
    static Path defaultRoot() {
        String configured = System.getProperty(ROOT_PROPERTY);
        if (configured != null) return Paths.get(configured);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server");
            if (Files.isDirectory(candidate.resolve("data"))) return candidate;
        }
        return Paths.get("stubs/server");
    }

    private int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Bodies posted to /api/&lt;path&gt;, oldest first. */
    public List<String> posted(String path) {
        List<String> list = posts.get(path);
        if (list == null) return Collections.emptyList();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/api/") && API_PATH.matcher(path.substring(5)).matches()) {
                String p = path.substring(5);
                if ("GET".equals(method)) {
                    answerData(exchange, p);
                    return;
                }
                if ("POST".equals(method)) {
                    String body;
                    try (InputStream in = exchange.getRequestBody()) {
                        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    List<String> list = posts.computeIfAbsent(p, k -> new ArrayList<>());
                    synchronized (list) {
                        list.add(body);
                    }
                    send(exchange, 200, "application/json; charset=utf-8", OK.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (path.startsWith("/files/") && "GET".equals(method)
                    && NAME.matcher(path.substring(7)).matches()) {
                Path file = root.resolve("files").resolve(path.substring(7));
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
                    return;
                }
            }
            send(exchange, 404, "application/json; charset=utf-8", NOT_FOUND.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerData(HttpExchange exchange, String p) throws IOException {
        Path dir = root.resolve("data/api");
        String query = exchange.getRequestURI().getRawQuery();
        String id = queryParam(query, "id");
        Path file = null;
        if (id != null && NAME.matcher(id).matches() && !id.startsWith(".")) {
            file = dir.resolve(p).resolve(id + ".json");
        }
        if (file == null || !Files.isRegularFile(file)) file = dir.resolve(p + ".json");
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "application/json; charset=utf-8", NOT_FOUND.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("${base}", baseUrl());
        String asked = queryParam(query, "versionCode");
        Matcher offered = VERSION_CODE.matcher(json);
        if (asked != null && offered.find() && Long.parseLong(offered.group(1)) <= Long.parseLong(asked)) json = NO_UPDATE;
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(key)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server (port from the first argument, default a free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
