package net.pelraria.datetalk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import stubserver.StubServer;

/**
 * The server stand-in, started once and pointed at by the app's endpoint settings, and a second phone ("B") that
 * speaks the same HTTP.
 */
public final class TestServer {

    private static StubServer server;
    private static int port;
    /**
     * The 30 s read timeout bounds how long one push request to the server may stay open.
     */
    private static final OkHttpClient http = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build();

    /**
     * A fresh server for each test, always on the port of the first one: the app's API clients keep the endpoint
     * they were built with for the whole run.
     */
    public static StubServer start() throws IOException {
        // The port is 0 on the first start, so the server takes a free port. Every later start
        // reuses that port.
        server = new StubServer(port);
        server.start();
        // The endpoints are set only once, from the first port, because the app's clients keep the
        // endpoint they were built with.
        if (port == 0) {
            port = server.port();
            System.setProperty("api.endpoint", url(""));
            System.setProperty("match.endpoint", url(""));
            System.setProperty("push.endpoint", url(""));
        }
        return server;
    }

    public static void stop() {
        server.stop();
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline, after which the wait fails with an AssertionError.
        long until = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
            // Each round moves the main looper 20 ms, so results posted to the main thread run.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Phone B posts JSON with its token; returns the HTTP status. */
    public static int post(String token, String path, String json) throws IOException {
        Request request = new Request.Builder().url(url(path)).addHeader("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = http.newCall(request).execute()) {
            return response.code();
        }
    }

    /** Starts collecting phone B's pushes on a daemon thread; the returned list fills as they arrive. */
    public static List<Map<String, String>> pushes(String token) {
        // The poller thread writes while the test thread reads, hence the copy-on-write list.
        List<Map<String, String>> received = new CopyOnWriteArrayList<>();
        Thread poller = new Thread(() -> {
            while (true) {
                // Each response is a JSON list of pushes. The loop asks again at once and ends on
                // the first IOException, such as when the server is gone.
                try (Response response = http.newCall(new Request.Builder().url(url("push?token=" + token)).build()).execute()) {
                    received.addAll(new Gson().<List<Map<String, String>>>fromJson(response.body().string(),
                            new TypeToken<List<Map<String, String>>>() {}.getType()));
                } catch (IOException e) {
                    return;
                }
            }
        });
        // As a daemon, the poller does not keep the JVM alive after the tests.
        poller.setDaemon(true);
        poller.start();
        return received;
    }

    /** The first push of the given type among those received. */
    public static Map<String, String> first(List<Map<String, String>> pushes, String type) {
        // Returns null when no push of that type has arrived yet.
        return pushes.stream().filter(push -> type.equals(push.get("type"))).findFirst().orElse(null);
    }
}
