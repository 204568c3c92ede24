package server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the school's servers (the platform, the chat service, search and courses, all on
 * one base), on a loopback port. It holds a school in memory, seeded from school.json beside it,
 * and computes each reply from that data and the request. Routes are path prefixes; what follows
 * the prefix comes as path arguments. Doubled slashes in a path count as one.
 */
public class SchoolServer {
    /**
     * A route's work: the reply object, turned into JSON (bytes go out as they are).
     */
    public interface Route {
        Object handle(Request request);
    }

    public static class Request {
        public final String method;
        public final String path;
        /**
         * The path segments after the route's prefix.
         */
        public final String[] args;
        /**
         * Query and form parameters; a multipart request's text parts too.
         */
        public final Map<String, String> params;
        /**
         * The raw body (a JSON body, or the bytes of a multipart upload).
         */
        public final byte[] body;
        public final String contentType;

        Request(String method, String path, String[] args, Map<String, String> params, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            this.args = args;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String arg(int index) {
            return index < args.length ? args[index] : null;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final TreeMap<String, Route> routes = new TreeMap<>();
    public final School school;
    private HttpServer http;

    public SchoolServer(File data) throws IOException {
        school = new School(data);
        ChatRoutes.register(this);
        PlatformRoutes.register(this);
        StudyRoutes.register(this);
        WorkbenchRoutes.register(this);
        ApprovalRoutes.register(this);
        MeRoutes.register(this);
        ContactsRoutes.register(this);
        DeviceRoutes.register(this);
    }

    public void route(String prefix, Route route) {
        routes.put(normalize(prefix), route);
    }

    /**
     * Starts on 127.0.0.1 at the given port (0: any free one) and returns the base address.
     */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        school.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return school.base;
    }

    public void stop() {
        http.stop(0);
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        // a path that starts with "//" is read as an authority: put it back
        String path = normalize(uri.getScheme() == null && uri.getRawAuthority() != null
                ? "/" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath());
        String prefix = null;
        for (String candidate : routes.descendingKeySet()) {
            if (path.equals(candidate) || path.startsWith(candidate + "/")) {
                prefix = candidate;
                break;
            }
        }
        byte[] reply;
        int status = 200;
        boolean binary = false;
        if (prefix == null) {
            status = 404;
            reply = ("no route for " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            String rest = path.substring(prefix.length());
            String[] args = rest.isEmpty() ? new String[0] : Arrays.stream(rest.substring(1).split("/")).map(SchoolServer::decode).toArray(String[]::new);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                Multipart.textParts(contentType, body, params);
            }
            Object result;
            synchronized (school) {
                result = routes.get(prefix).handle(new Request(exchange.getRequestMethod(), path, args, params, body, contentType));
            }
            reply = result instanceof byte[] ? (byte[]) result
                    : (result instanceof String ? (String) result : JSON.toJSONString(result)).getBytes(StandardCharsets.UTF_8);
            binary = result instanceof byte[];
        }
        exchange.getResponseHeaders().set("Content-Type", binary ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            } else if (!pair.isEmpty()) {
                into.put(decode(pair), "");
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Runs the server alone: java server.SchoolServer [port] [data file].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/school.json");
        System.out.println("School server on " + new SchoolServer(data).start(port));
    }
}
