/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server of the project's own,
 * on loopback, that serves the endpoints the app's jobs call, with in-memory state that it really keeps.
 * Every reply is the app's envelope {"data": ..., "code": 0, "message": ...} (a file that it serves goes out
 * as it is); a call without a valid access token gets HTTP 401, as the app's TokenAuthenticator expects.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** A request as a handler sees it: path parameters, the JSON body, and the signed-in user. */
    public static final class Call {
        public final Map<String, String> path = new HashMap<>();
        public JsonObject body = new JsonObject();
        public JsonElement json;
        public State.User user;
        public String language;
        /** The raw body and its content type (multipart bodies are read from here). */
        public byte[] raw;
        public String contentType;
        /** The sentence that a success's envelope carries as its message (what the server did); null for none. */
        public String message;

        /** The parts of a multipart body, in order (none for another body). */
        public List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
            if (raw == null || !boundary.find()) return parts;
            String separator = "--" + boundary.group(1);
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            int at = text.indexOf(separator);
            while (at >= 0) {
                int headersEnd = text.indexOf("\r\n\r\n", at);
                int next = headersEnd < 0 ? -1 : text.indexOf("\r\n" + separator, headersEnd);
                if (next < 0) break;
                String headers = text.substring(at, headersEnd);
                Matcher name = Pattern.compile("; *name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
                Matcher fileName = Pattern.compile("; *filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
                parts.add(new Part(name.find() ? name.group(1) : null, fileName.find() ? fileName.group(1) : null,
                        text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1)));
                at = next + 2;
            }
            return parts;
        }
    }

    /** One part of a multipart body: its field name, the file name it was sent under (or null) and its content. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] content;

        Part(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** A handler's answer that is a file: its bytes go out as they are, outside the envelope. */
    public static final class FileReply {
        final byte[] bytes;

        public FileReply(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    /** A reply other than success: an envelope with a non-zero code, or a bare HTTP status. */
    public static final class Refusal extends RuntimeException {
        final int httpStatus;
        final int code;
        final Object data;

        public Refusal(int code, String message, Object data) {
            super(message);
            this.httpStatus = 200;
            this.code = code;
            this.data = data;
        }

        Refusal(int httpStatus) {
            super("HTTP " + httpStatus);
            this.httpStatus = httpStatus;
            this.code = 0;
            this.data = null;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean signedIn;
        final Handler handler;

        Route(String method, String path, boolean signedIn, Handler handler) {
            this.method = method;
            this.signedIn = signedIn;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    public final State state = new State();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The community area's state: units, gate passes, directory, departments. */
    public final Community community;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        state.address = baseUrl();
        Identity.register(this);
        TicketActions.register(this);
        community = Community.register(this);
        Tickets.register(this);
        Account.register(this);
        Units.register(this);
        Home.register(this);
    }

    /** Starts a server on the given port of the loopback address; 0 picks a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a handler; signedIn routes need a valid access token. */
    public void route(String method, String path, boolean signedIn, Handler handler) {
        routes.add(new Route(method, path, signedIn, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        String method = exchange.getRequestMethod();
        try {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equalsIgnoreCase(method) || !m.matches()) continue;
                Call call = new Call();
                for (int i = 0; i < route.names.size(); i++) call.path.put(route.names.get(i), m.group(i + 1));
                call.language = exchange.getRequestHeaders().getFirst("Accept-Language");
                call.user = state.userForAuthorization(exchange.getRequestHeaders().getFirst("Authorization"));
                if (route.signedIn && call.user == null) throw new Refusal(401);
                byte[] body = exchange.getRequestBody().readAllBytes();
                String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                call.raw = body;
                call.contentType = contentType;
                if (body.length > 0 && !contentType.startsWith("multipart/")) {
                    call.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (call.json.isJsonObject()) call.body = call.json.getAsJsonObject();
                }
                Object data;
                synchronized (state) {
                    data = route.handler.handle(call);
                }
                if (data instanceof FileReply) replyFile(exchange, ((FileReply) data).bytes);
                else reply(exchange, 200, envelope(data, 0, call.message));
                return;
            }
            reply(exchange, 404, envelope(null, 404, "No such endpoint: " + method + " " + path));
        } catch (Refusal refusal) {
            if (refusal.httpStatus != 200) reply(exchange, refusal.httpStatus, "");
            else reply(exchange, 200, envelope(refusal.data, refusal.code, refusal.getMessage()));
        } catch (RuntimeException error) {
            reply(exchange, 500, envelope(null, 500, String.valueOf(error)));
        }
    }

    private String envelope(Object data, int code, String message) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", data);
        envelope.put("code", code);
        envelope.put("message", message);
        return gson.toJson(envelope);
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** A file's bytes, with the content type that they show (as the JDK guesses it from their first bytes). */
    private static void replyFile(HttpExchange exchange, byte[] bytes) throws IOException {
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Runs the server on its own, for the start command: `StubServer [port]`. */
    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + stub.baseUrl());
    }
}
