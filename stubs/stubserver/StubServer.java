// Stand-in for the app's own servers (api.example, api1.service.example and the other *.example hosts the code names):
// a small in-memory HTTP/HTTPS server on this machine. The JVM settings in README point those host names at 127.0.0.1
// (jdk.net.hosts.file) and trust this server's self-signed certificate (javax.net.ssl.trustStore); the app's own URLs stay.
// Replies use the app's envelope {"code":0,"msg":..,"data":..}; the routes (one class per area) hold the logic.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One request as the routes see it. */
    public static class Call {
        public final String method, path, host;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public Store.User user;
        final List<String> setCookies = new ArrayList<>();

        Call(String method, String path, String host, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.host = host;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            String v = pathParams.get(name);
            return v != null ? v : params.get(name);
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** Starts the caller's session: the app keeps the cookie in its cookie jar. */
        public void setSession(Store.User u) {
            user = u;
            setCookies.add("uid=" + u.uid + "; Path=/");
        }
    }

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static StubServer running;

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Object> servers = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server listening on 127.0.0.1:" + httpsPort() + " (https) and :" + httpPort() + " (http)");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            StubServer s = new StubServer();
            Routes.register(s);
            s.listen();
            running = s;
        }
        return running;
    }

    static int httpsPort() {
        return Integer.getInteger("stubserver.httpsPort", 443);
    }

    static int httpPort() {
        return Integer.getInteger("stubserver.httpPort", 80);
    }

    /** Registers a route; path segments in braces ({uid}) are parameters. */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path.replaceAll("^/+", ""), route);
    }

    private void listen() throws Exception {
        String address = System.getProperty("stubserver.address", "127.0.0.1");
        InetSocketAddress https = new InetSocketAddress(address, httpsPort());
        HttpsServer tls = HttpsServer.create(https, 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        HttpServer plain = HttpServer.create(new InetSocketAddress(address, httpPort()), 0);
        for (HttpServer server : new HttpServer[]{tls, plain}) {
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            servers.add(server);
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("stubserver.keystorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "target/stub-tls.p12"))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            Call call = new Call(ex.getRequestMethod(), path, ex.getRequestHeaders().getFirst("Host"), ex.getRequestHeaders(), body);
            parseForm(ex.getRequestURI().getRawQuery(), call.params);
            String type = call.header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), call.params);
            }
            Route route = find(call);
            if (route == null) {
                reply(ex, call, 404, GSON.toJson(Replies.error(404, "no such endpoint: " + call.method + " /" + path)));
                return;
            }
            call.user = Store.get().identify(call);
            Object result = route.handle(call);
            if (result == null) {
                reply(ex, call, 404, GSON.toJson(Replies.error(404, "not found: /" + path)));
                return;
            }
            reply(ex, call, 200, result instanceof String ? (String) result : GSON.toJson(result));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, null, 500, GSON.toJson(Replies.error(500, String.valueOf(e))));
        }
    }

    private Route find(Call call) {
        String[] parts = call.path.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (!key[0].equals(call.method)) continue;
            String[] pattern = key[1].split("/");
            if (pattern.length != parts.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                call.pathParams.putAll(found);
                return e.getValue();
            }
        }
        return null;
    }

    private static void reply(HttpExchange ex, Call call, int status, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (call != null) {
            for (String c : call.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
