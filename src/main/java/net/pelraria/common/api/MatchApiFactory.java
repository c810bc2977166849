/*
 * Does for the matching server what ApiServiceFactory does for the main backend. getMatchService
 * builds the Retrofit client under the class lock on first use and returns a fixed delegate that
 * forwards the four MatchAPIService calls to it. The client registers five Match-prefixed header
 * interceptors and then a logging interceptor. The static add...Header methods here build the same
 * five headers from the same component and AppPreferences values as ApiServiceFactory does. The
 * base URL comes from the component's match endpoint or a built-in default, and is read once, at
 * creation.
 */
package net.pelraria.common.api;

import java.io.IOException;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.lifecycle.AppInfo;
import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.common.model.Disconnect;
import net.pelraria.common.model.SaveMessage;
import net.pelraria.common.model.User;
import net.pelraria.common.model.UserInfo;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MatchApiFactory {
    /**
     * Set only by createMatchService and null until the first getMatchService call; the delegate
     * below reads it at call time.
     */
    private static MatchAPIService matchService;

    /**
     * Interceptor singletons registered in this order by createMatchService; their order decides
     * the order of the headers on each request.
     */
    private static final Interceptor userAgentInterceptor = MatchUserAgentInterceptor.getInstance();
    private static final Interceptor uuidInterceptor = MatchUuidInterceptor.getInstance();
    private static final Interceptor clientTypeInterceptor = MatchClientTypeInterceptor.getInstance();
    private static final Interceptor tokenInterceptor = MatchTokenInterceptor.getInstance();
    private static final Interceptor userIdInterceptor = MatchUserIdInterceptor.getInstance();

    /**
     * The delegate's four methods pass their arguments unchanged to matchService. It is the only
     * object getMatchService hands out, so callers never hold the Retrofit proxy itself.
     */
    private static MatchAPIService matchApiProxy = new MatchAPIService() {

        @Override
        public Observable<Void> connect(@Body UserInfo userInfo) {
            return matchService.connect(userInfo);
        }

        @Override
        public Observable<Void> leave(@Body UserInfo userInfo) {
            return matchService.leave(userInfo);
        }

        @Override
        public Observable<Void> disconnect(@Body Disconnect disconnect) {
            return matchService.disconnect(disconnect);
        }

        @Override
        public Observable<Void> saveMessage(@Body SaveMessage saveMessage) {
            return matchService.saveMessage(saveMessage);
        }
    };

    // Add the user agent to every request
    static Response addUserAgentHeader(Interceptor.Chain chain)
            throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("User-Agent", AppInfo.USER_AGENT)
                .build();
        return chain.proceed(request);
    }

    static Response addUuidHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("uuid", getUuid())
                .build();
        return chain.proceed(request);
    }

    static Response addClientTypeHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("client-type", getClientType())
                .build();
        return chain.proceed(request);
    }

    static Response addTokenHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("token", getToken())
                .build();
        return chain.proceed(request);
    }

    static Response addUserIdHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("user-id", getUserId())
                .build();
        return chain.proceed(request);
    }

    /**
     * synchronized so that concurrent first calls build only one client. The null check is on
     * matchService because matchApiProxy is set when the class initialises.
     */
    public static synchronized MatchAPIService getMatchService() {
        if (matchService == null) {
            createMatchService();
        }

        return matchApiProxy;
    }

    private static void createMatchService() {
        // Interceptors run in the order added, so LoggingInterceptor, added last, logs the request
        // with all five headers; it shares the tag "API" with the main client.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(clientTypeInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(uuidInterceptor)
                .addInterceptor(userIdInterceptor)
                .addInterceptor(new LoggingInterceptor("API"));

        String endPoint;
        // Uses the component's match endpoint when both the component and the endpoint exist;
        // otherwise the built-in default below applies.
        if(ForegroundTrackingApplication.getComponent() != null && ForegroundTrackingApplication.getComponent().getMatchEndPoint() != null) {
            endPoint = ForegroundTrackingApplication.getComponent().getMatchEndPoint();
        }   else {
            endPoint = "https://pairing.example/";
        }

        // Uses the same Gson converter and io-scheduler call adapter as the main client, so
        // results arrive on a background thread.
        matchService = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(endPoint)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(MatchAPIService.class);
    }

    private static String getUuid() {

        if (ForegroundTrackingApplication.getComponent() != null) {
            return ForegroundTrackingApplication.getComponent().getUuid();
        }

        // Like ApiServiceFactory, this falls back to an empty string when there is no application
        // component, since the header builder rejects a null value.
        return "";
    }

    private static String getClientType() {
        if (ForegroundTrackingApplication.getComponent() != null) {
            return String.valueOf(ForegroundTrackingApplication.getComponent().getClientType());
        }

        return "0";
    }

    private static String getToken() {

        if (ForegroundTrackingApplication.getComponent() != null) {
            return String.valueOf(AppPreferences.getInstance().getToken());
        }

        return "";
    }

    /**
     * Reads only AppPreferences: the saved user's id as text, or an empty string when no user is
     * stored.
     */
    private static String getUserId() {
        User user = AppPreferences.getInstance().getUser();
        return (user != null) ? String.valueOf(user.userId) : "";
    }
}
