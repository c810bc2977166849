/*
 * Stand-in for the app's two backends and its push service: one small HTTP server on 127.0.0.1
 * that plays the API server (APIService), the matching server (MatchAPIService) and the push
 * service that the Firebase stand-in long-polls. Every reply is computed from the state below.
 *
 * Callers are known by their "token" header (the push token), or, when it is missing or "null" (the app
 * clears its token before it leaves), by the "uuid" header it came with; the partner by the body's
 * "oppenentToken" (a form part of the same name in the uploads).
 *
 * Push format: each push is a flat map of strings, keyed as follows (the same keys are read by
 * net.pelraria.datetalk.push.RCMessagingService):
 *   type=matched  roomId=<partner token>  chatType=<partner's versionCode, sent back as opVersionCode>
 *   type=message  roomId=<sender token>   text=<text>
 *   type=media    roomId=<sender token>   mediaType=image|voice|video  url=<file URL>
 *                 [thumbnailUrl=<file URL>, video only]
 *   type=typing   roomId=<sender token>
 *   type=left     roomId=<partner token>
 *   type=notice   noti_msg=<text>
 *
 * Paths:
 *   GET  /v1/properties              Properties JSON (defaults below; -Dstub.<key>=v or property())
 *   POST /v1/connect                 queue the caller; two waiting callers are matched (push matched)
 *   POST /v1/leave                   drop the caller from the queue
 *   POST /v1/disconnect              end the caller's chat (push left to the partner)
 *   POST /v1/message/send, /v1/typing   relay to the partner (404 when not chatting with it)
 *   POST /v1/image/send, /v1/audio/send, /v1/video/send   multipart: store, serve, push media
 *   POST /v1/report, /v1/bot-check, /v1/save_message/send   stored in records
 *   GET  /files/<name>               a stored upload
 *   GET  /push?token=T               long poll (up to 20 s): JSON list of push maps for T
 *   POST /push?token=T               body: one push map (JSON) to send to T, e.g. a notice
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    private static final Gson gson = new Gson();

    private final int requestedPort;
    private HttpServer server;
    private final Path files;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final LinkedList<String> waiting = new LinkedList<>();
    private final Map<String, Integer> versionCodes = new HashMap<>();
    private final Map<String, String> partners = new HashMap<>();
    private final Map<String, String> tokensByUuid = new HashMap<>();
    private final Map<String, List<Map<String, String>>> outbox = new HashMap<>();
    /** Bodies of /v1/report, /v1/bot-check, /v1/save_message/send under "report", "bot-check", "save_message/send", each with the caller's "token". */
    public final Map<String, List<Map<String, Object>>> records = new HashMap<>();

    public StubServer(int port) throws IOException {
        this.requestedPort = port;
        this.files = Files.createTempDirectory("stubserver");
        properties.put("minVersionCode", 10100);
        properties.put("fullScreenAdCount", 4);
        properties.put("latestVersionCode", 2000099);
        properties.put("randomCodeCount", 10);
        properties.put("unityAdInterval", 30);
        properties.put("reportAlertCount", 7);
        properties.put("reportInterceptCount", 10);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        stub.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + stub.port() + "/");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sets a Properties field served by GET /v1/properties (e.g. "minVersionCode", "noticeMessage"). */
    public synchronized void property(String key, Object value) {
        properties.put(key, value);
    }

    /** Queues one push for the phone holding token; a waiting long poll returns it at once. */
    public synchronized void send(String token, Map<String, String> data) {
        outbox.computeIfAbsent(token, k -> new ArrayList<>()).add(data);
        notifyAll();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String token = caller(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("uuid"));
            if (path.startsWith("/files/")) {
                Path file = files.resolve(path.substring(7)).normalize();
                if (!file.startsWith(files) || !Files.isRegularFile(file)) {
                    reply(ex, 404, null);
                } else {
                    ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(file.toString())));
                    reply(ex, 200, Files.readAllBytes(file));
                }
            } else if (path.equals("/push") && ex.getRequestMethod().equals("GET")) {
                reply(ex, 200, gson.toJson(poll(query.get("token"), 20000)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/push")) {
                send(query.get("token"), gson.fromJson(new String(read(ex), StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
                reply(ex, 200, null);
            } else if (path.equals("/v1/properties")) {
                reply(ex, 200, gson.toJson(properties()).getBytes(StandardCharsets.UTF_8));
            } else if (token == null) {
                // Every other call needs the caller's push token.
                reply(ex, 401, null);
            } else if (path.equals("/v1/image/send") || path.equals("/v1/audio/send") || path.equals("/v1/video/send")) {
                reply(ex, upload(ex, token, path), null);
            } else {
                Map<String, Object> body = gson.fromJson(new String(read(ex), StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
                reply(ex, call(path, token, body == null ? new HashMap<>() : body), null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, null);
        }
    }

    private synchronized Map<String, Object> properties() {
        Map<String, Object> result = new LinkedHashMap<>(properties);
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("stub.")) {
                String value = System.getProperty(key);
                result.put(key.substring(5), value.matches("-?\\d+") ? Long.valueOf(value) : value);
            }
        }
        return result;
    }

    /** The caller's token: the given one (remembered for its uuid), else the last one seen with the uuid. */
    private synchronized String caller(String token, String uuid) {
        if (token == null || token.isEmpty() || token.equals("null")) {
            return tokensByUuid.get(uuid);
        }
        if (uuid != null) {
            tokensByUuid.put(uuid, token);
        }
        return token;
    }

    /** The JSON calls; returns the HTTP status. */
    private synchronized int call(String path, String token, Map<String, Object> body) {
        String opponent = (String) body.get("oppenentToken");
        switch (path) {
            case "/v1/connect":
                end(token);
                waiting.remove(token);
                versionCodes.put(token, body.get("versionCode") == null ? 0 : ((Number) body.get("versionCode")).intValue());
                if (waiting.isEmpty()) {
                    waiting.add(token);
                } else {
                    String other = waiting.removeFirst();
                    partners.put(token, other);
                    partners.put(other, token);
                    send(token, push("matched", other, "chatType", String.valueOf(versionCodes.get(other))));
                    send(other, push("matched", token, "chatType", String.valueOf(versionCodes.get(token))));
                }
                return 200;
            case "/v1/leave":
                waiting.remove(token);
                return 200;
            case "/v1/disconnect":
                waiting.remove(token);
                if (opponent != null && opponent.equals(partners.get(token))) {
                    end(token);
                }
                return 200;
            case "/v1/message/send":
                if (!chatting(token, opponent)) {
                    return 404;
                }
                send(opponent, push("message", token, "text", (String) body.get("message")));
                return 200;
            case "/v1/typing":
                if (!chatting(token, opponent)) {
                    return 404;
                }
                send(opponent, push("typing", token));
                return 200;
            case "/v1/report":
            case "/v1/bot-check":
            case "/v1/save_message/send":
                body.put("token", token);
                records.computeIfAbsent(path.substring(4), k -> new ArrayList<>()).add(body);
                return 200;
            default:
                return 404;
        }
    }

    /** Ends the caller's chat, if any, and tells the partner. */
    private void end(String token) {
        String partner = partners.remove(token);
        if (partner != null) {
            partners.remove(partner);
            send(partner, push("left", token));
        }
    }

    private boolean chatting(String token, String opponent) {
        return opponent != null && opponent.equals(partners.get(token));
    }

    /** Stores each file part under a new name and pushes a media message with its URL. */
    private int upload(HttpExchange ex, String token, String path) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new HashMap<>();
        Map<String, String> urls = new HashMap<>();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
        for (Part part : Part.parse(read(ex), contentType.substring(contentType.indexOf("boundary=") + 9))) {
            if (part.filename == null) {
                fields.put(part.name, part.text());
            } else {
                String name = System.nanoTime() + "-" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(files.resolve(name), part.data);
                urls.put(part.name, base + name);
            }
        }
        String opponent = fields.get("oppenentToken");
        String mediaType = path.equals("/v1/image/send") ? "image" : path.equals("/v1/audio/send") ? "voice" : "video";
        String url = urls.get(mediaType.equals("voice") ? "audio" : mediaType);
        synchronized (this) {
            if (url == null) {
                return 400;
            }
            if (!chatting(token, opponent)) {
                return 404;
            }
            Map<String, String> data = push("media", token, "mediaType", mediaType);
            data.put("url", url);
            if (urls.containsKey("thumbnail")) {
                data.put("thumbnailUrl", urls.get("thumbnail"));
            }
            send(opponent, data);
        }
        return 200;
    }

    /** Waits up to timeout ms for pushes to token, then takes all that are queued. */
    private synchronized List<Map<String, String>> poll(String token, long timeout) {
        long until = System.currentTimeMillis() + timeout;
        try {
            while (outbox.getOrDefault(token, new ArrayList<>()).isEmpty() && System.currentTimeMillis() < until) {
                wait(until - System.currentTimeMillis());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        List<Map<String, String>> taken = outbox.remove(token);
        return taken == null ? new ArrayList<>() : taken;
    }

    private static Map<String, String> push(String type, String roomId, String... more) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("roomId", roomId);
        for (int i = 0; i < more.length; i += 2) {
            data.put(more[i], more[i + 1]);
        }
        return data;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                result.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        if (body != null && !ex.getResponseHeaders().containsKey("Content-Type")) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String filename;
        byte[] data;

        /** A form field as Retrofit's Gson converter writes it ("\"text\"", 6) or as plain text. */
        String text() {
            String raw = new String(data, StandardCharsets.UTF_8);
            try {
                String value = gson.fromJson(raw, String.class);
                return value == null ? raw : value;
            } catch (RuntimeException e) {
                return raw;
            }
        }

        static List<Part> parse(byte[] body, String boundary) {
            List<Part> parts = new ArrayList<>();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                Part part = new Part();
                for (String header : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                    if (header.toLowerCase().startsWith("content-disposition:")) {
                        part.name = attribute(header, "name");
                        part.filename = attribute(header, "filename");
                    }
                }
                part.data = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, part.data, 0, part.data.length);
                parts.add(part);
                start = next + 2;
            }
            return parts;
        }

        private static String attribute(String header, String key) {
            int i = header.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            int from = i + key.length() + 4;
            return header.substring(from, header.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
