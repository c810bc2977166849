/*
 * Tests the API layer against a local HttpServer that records each /v1/ path with its headers and
 * answers with a settable status and body. One test checks the paths and the five headers for
 * calls made through ApiServiceFactory and MatchApiFactory. One clears the application instance
 * and expects empty header values. One makes the server fail in several ways to show which
 * ApiSubscriber handler each failure reaches, and which toast the base network handler shows.
 */
package net.pelraria.common.api;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.R;
import net.pelraria.common.lifecycle.AppInfo;
import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.common.model.Disconnect;
import net.pelraria.common.model.Typing;
import net.pelraria.common.util.DeviceIdProvider;
import net.pelraria.datetalk.RCApplication;
import net.pelraria.datetalk.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

/**
 * Both factories' calls reach the set endpoint with the five headers, and ApiSubscriber routes errors. A
 * small recording server takes the server stand-in's port, which the factories keep for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    private HttpServer recorder;
    /**
     * The server handler runs on the server's threads while the test thread reads these lists, so
     * they are copy-on-write. JUnit makes a new test instance per method, so each test sees only
     * its own requests.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<Headers> headers = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a value the test sets between calls is seen by the handler thread. The defaults
     * answer 200 with an empty JSON object.
     */
    private volatile int status = 200;
    private volatile String body = "{}";

    @Before
    public void startRecorder() throws Exception {
        // Started and stopped only to learn its port from url("") and free it before the recorder
        // binds there.
        TestServer.start();
        TestServer.stop();
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(TestServer.url("")).getPort()), 0);
        recorder.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().startsWith("/v1/")) { // not the push polls of earlier tests' apps
                paths.add(ex.getRequestURI().getPath());
                headers.add(ex.getRequestHeaders());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length comes from the UTF-8 bytes, which is 2 for "{}". Closing ends the
            // exchange, so the client sees a complete response.
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        recorder.start();
        AppPreferences.getInstance().setToken("token-a");
    }

    @After
    public void stopRecorder() {
        // Frees the port so the next test's recorder can bind it.
        recorder.stop(0);
    }

    @Test
    public void bothFactoriesSendTheFiveHeadersToTheEndpoint() throws Exception {
        // getProperties emits a properties value, mapped to null so that route can take an
        // Observable<Void> like the other calls.
        assertEquals("success", route(ApiServiceFactory.getApiService().getProperties(6, "en").map(p -> (Void) null)));
        assertEquals("success", route(MatchApiFactory.getMatchService().disconnect(new Disconnect("b", "d", 1))));

        assertEquals(List.of("/v1/properties", "/v1/disconnect"), paths);
        for (Headers sent : headers) {
            assertEquals(AppInfo.USER_AGENT, sent.getFirst("User-Agent"));
            assertEquals(DeviceIdProvider.getDeviceId(RCApplication.getInstance()), sent.getFirst("uuid"));
            assertEquals("6", sent.getFirst("client-type"));
            assertEquals("token-a", sent.getFirst("token"));
            assertEquals("", sent.getFirst("user-id"));
        }
    }

    @Test
    public void callsBeforeTheApplicationExistsGoOutWithEmptyHeaders() throws Exception {
        // Both services are built while the application instance still exists. The empty headers
        // that follow show the values are read at each call, not when the service is built.
        ApiServiceFactory.getApiService();
        MatchApiFactory.getMatchService();
        ForegroundTrackingApplication application = ForegroundTrackingApplication.getInstance();
        // The instance is a static field, so it is put back in finally; otherwise later tests
        // would run without an application.
        ReflectionHelpers.setStaticField(ForegroundTrackingApplication.class, "instance", null);
        try {
            assertEquals("success", route(ApiServiceFactory.getApiService().typing(new Typing("b", 1, 1))));
            assertEquals("success", route(MatchApiFactory.getMatchService().disconnect(new Disconnect("b", "d", 1))));
        } finally {
            ReflectionHelpers.setStaticField(ForegroundTrackingApplication.class, "instance", application);
        }
        for (Headers sent : headers) {
            assertEquals(List.of("", "", "0"), List.of(sent.getFirst("token"), sent.getFirst("uuid"), sent.getFirst("client-type")));
        }
    }

    @Test
    public void apiSubscriberRoutesClientServerAndNetworkErrors() throws Exception {
        status = 404;
        assertEquals("client 404", route(ApiServiceFactory.getApiService().typing(new Typing("b", 1, 1))));
        status = 503;
        assertEquals("server 503", route(MatchApiFactory.getMatchService().disconnect(new Disconnect("b", "d", 1))));

        status = 200;
        // A 200 response with "[" fails JSON parsing, and that failure takes the network route
        // too. The base handler's toast then shows the general error message.
        body = "[";
        assertEquals("network", route(ApiServiceFactory.getApiService().getProperties(6, "en").map(p -> (Void) null)));
        TestServer.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));

        // With the recorder stopped, nothing listens on the port, so the call fails to connect and
        // the toast changes to the no-network guide.
        recorder.stop(0);
        assertEquals("network", route(ApiServiceFactory.getApiService().typing(new Typing("b", 1, 1))));
        TestServer.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.error_no_network_guide).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Which ApiSubscriber handler the call's result reached. */
    private static String route(Observable<Void> call) throws InterruptedException {
        // Set from the subscriber's handler and read on the test thread once waitFor sees it
        // filled.
        AtomicReference<String> route = new AtomicReference<>();
        // Each handler records its route. handleNetworkError also calls super, so the base class
        // still shows the toast that the third test waits for.
        call.subscribe(new ApiSubscriber<Void>(null) {
            @Override
            public void onSuccess(Void response) {
                route.set("success");
            }

            @Override
            public boolean handleClientError(HttpException e) {
                route.set("client " + e.code());
                return true;
            }

            @Override
            public boolean handleServerError(HttpException e) {
                route.set("server " + e.code());
                return true;
            }

            @Override
            public void handleNetworkError(Throwable t) {
                super.handleNetworkError(t);
                route.set("network");
            }
        });
        TestServer.waitFor(() -> route.get() != null);
        return route.get();
    }
}
