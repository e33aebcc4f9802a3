/*
 * Stand-in for the app's backend server (which can't be had): a small working replacement on the
 * JDK's HTTP server, keeping its data in memory. Every API call is `api.php?m=NAME` with form
 * fields; each reply is JSON {"errno":"0","errmsg":...,"rst":...}. The modules beside this file
 * register one handler for each endpoint that the app calls and do the real work on the data
 * they keep. Uploads are kept and served back under /files/.
 * Start: `mvn -q test-compile exec:java -Dexec.mainClass=server.ApiServer -Dexec.args=8090`.
 */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    /** One endpoint: gets the request, answers with a reply. */
    public interface Endpoint {
        Reply handle(Request request);
    }

    /** One endpoint of a signed-in user: gets the request and the user it names. */
    public interface UserEndpoint {
        Reply handle(Request request, Users.User user);
    }

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> paths = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Users users = new Users();
    public final Publics publics = new Publics();
    public final Linkage linkage = new Linkage();
    public final Posters posters = new Posters();
    public final Wallet wallet = new Wallet();
    public final Personal personal = new Personal();
    public final Home home = new Home();
    public final Articles articles = new Articles();
    public final Videos videos = new Videos();
    public final Events events = new Events();
    private HttpServer http;

    public ApiServer() {
        users.register(this);
        publics.register(this);
        linkage.register(this);
        Uploads.register(this);
        // area modules
        posters.register(this);
        events.register(this);
        new Crm().register(this);
        new Cards().register(this);
        wallet.register(this);
        personal.register(this);
        videos.register(this);
        home.register(this);
        articles.register(this);
    }

    /** Answers api.php?m=name; a name "h5.php:NAME" answers the page h5.php?m=NAME. */
    public void api(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Answers api.php?m=name for the user that the request names; without one it fails with errno. */
    public void userApi(String name, final String errno, final UserEndpoint endpoint) {
        api(name, request -> {
            Users.User user = users.of(request);
            return user == null ? Reply.fail(errno, "请先登录") : endpoint.handle(request, user);
        });
    }

    /** Answers every request whose path starts with prefix. */
    public void path(String prefix, Endpoint endpoint) {
        paths.put(prefix, endpoint);
    }

    /** Starts on the port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            String path = request.path;
            Endpoint endpoint = null;
            if (path.endsWith("/api.php") || path.endsWith("/index.php")) {
                endpoint = endpoints.get(String.valueOf(request.get("m")));
            } else if (path.endsWith("/h5.php")) {
                endpoint = endpoints.get("h5.php:" + request.get("m"));
            }
            if (endpoint == null) {
                String best = null;
                for (String prefix : paths.keySet()) {
                    if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
                endpoint = best == null ? null : paths.get(best);
            }
            reply = endpoint == null ? Reply.notFound() : endpoint.handle(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail("500", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("server on http://127.0.0.1:" + port);
    }

    /** A request: its path, its query and form fields, and the files of a multipart post. */
    public static class Request {
        public final String path;
        /** The Host header: the scheme-less address the client reached this server by. */
        public String host = "";
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        /** The field, or "" when it is missing. */
        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int num(String name, int absent) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? absent : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return absent;
            }
        }

        /**
         * Reads the request. Its path is read as web servers read it, a run of slashes as one: an
         * address joined as host + "/" + "/files/1.png" asks for /files/1.png.
         */
        static Request read(HttpExchange exchange) throws IOException {
            Request request = new Request(
                    URI.create(exchange.getRequestURI().getRawSchemeSpecificPart().replaceAll("/{2,}", "/")).getPath());
            request.host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, request);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), request.params);
            }
            return request;
        }

        private static void parseForm(String form, Map<String, String> into) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A reply: status, content type and body. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        /** errno "0" with the result under "rst". */
        public static Reply ok(Object rst) {
            return json("0", "成功", rst);
        }

        public static Reply fail(String errno, String errmsg) {
            return json(errno, errmsg, "");
        }

        public static Reply json(String errno, String errmsg, Object rst) {
            JSONObject o = new JSONObject(true);
            o.put("errno", errno);
            o.put("errmsg", errmsg);
            o.put("rst", rst == null ? "" : rst);
            return new Reply(200, "application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String type, byte[] body) {
            return new Reply(200, type, body);
        }

        static Reply notFound() {
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }
}
