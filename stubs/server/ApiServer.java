// Stand-in for the app's own HTTP server, which cannot be had here: a small working replacement on this machine
// (JDK HttpServer on 127.0.0.1, a free port), keeping real state while it runs. Answers in the envelope that the
// app reads (cn.etouch.retrofit.response.HttpResponse, ApiClient): {code: STATUS_OK, data}, or an error code and message.
package server;

import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiServer {
    public static final int STATUS_OK = 1000;

    /** One call: its query and body parameters and the signed-in account, if any. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** Values of the path's {name} segments. */
        public final Map<String, String> pathParams = new HashMap<>();
        /** The JSON body as sent (empty when there is none), for nested shapes. */
        public JsonObject body = new JsonObject();
        /** The body's bytes as sent (a file PUT to the upload stand-in). */
        public byte[] bytes = new byte[0];
        public State.Account account;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** An error that reaches the app as its status and message. */
    public static final class Failure extends RuntimeException {
        public final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An answer sent as is instead of the envelope (a served file). */
    public static final class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    public final State state = new State();
    private HttpServer http;

    public ApiServer() {
        Endpoints.register(this);
    }

    /** Serves "METHOD path" (path without the leading slash). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The base URL that the app's setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Call call = new Call(ex.getRequestMethod(), path);
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        call.bytes = read(ex.getRequestBody());
        String body = new String(call.bytes, StandardCharsets.UTF_8);
        // a file's bytes (image, video, audio) are no JSON or form
        if (!body.isEmpty() && !String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).matches("(image|video|audio)/.*")) {
            if (body.trim().startsWith("{")) {
                call.body = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
                    JsonElement v = e.getValue();
                    call.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                parseForm(body, call.params);
            }
        }
        // the app's HeaderInterceptor sends the access token as "token"; login calls send it as "acctk",
        // the sign-up profile as "auth_token"
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            token = call.params.get("acctk");
        }
        if (token == null || token.isEmpty()) {
            token = call.params.get("auth_token");
        }
        call.account = state.byToken(token);
        JsonObject out = new JsonObject();
        Handler handler = find(call);
        try {
            if (handler == null) {
                throw new Failure(404, "no such endpoint: " + call.method + " " + path);
            }
            Object data = handler.handle(call);
            if (data instanceof Raw) {
                send(ex, ((Raw) data).contentType, ((Raw) data).bytes);
                return;
            }
            out.addProperty("code", STATUS_OK);
            out.addProperty("message", "");
            out.add("data", gson.toJsonTree(data));
        } catch (Failure f) {
            out.addProperty("code", f.status);
            out.addProperty("message", f.getMessage());
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The handler for the call's method and path; a route segment "{name}" matches any one segment. */
    private Handler find(Call call) {
        Handler exact = routes.get(call.method + " " + call.path);
        if (exact != null) {
            return exact;
        }
        String[] parts = call.path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(call.method) || pattern.length != parts.length) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                call.pathParams.putAll(values);
                return e.getValue();
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    /** Runs as its own process: `java ... server.ApiServer [port]`; prints its base URL and each SMS code it makes. */
    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
