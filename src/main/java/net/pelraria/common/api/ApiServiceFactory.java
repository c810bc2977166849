/*
 * Builds the main backend client on first use and hands out a fixed delegate that forwards each
 * APIService call to it. getApiService creates the Retrofit service under the class lock. Its
 * OkHttp client runs interceptors that add the User-Agent, client-type, token, uuid and user-id
 * headers, then logs the request path. Each interceptor is a small singleton that calls back into
 * one of the static add...Header methods here. Those methods read the application component and
 * AppPreferences on every request, so the header values are not cached. The base URL, by contrast,
 * is read only once, when the service is created.
 */
package net.pelraria.common.api;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.lifecycle.AppInfo;
import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.common.model.BotCheck;
import net.pelraria.common.model.Chat;
import net.pelraria.common.model.CountryPurchaseResponse;
import net.pelraria.common.model.CountryResponse;
import net.pelraria.common.model.FriendRequest;
import net.pelraria.common.model.GetUser;
import net.pelraria.common.model.PointInfo;
import net.pelraria.common.model.PointProperty;
import net.pelraria.common.model.PointValidationResponse;
import net.pelraria.common.model.Product;
import net.pelraria.common.model.Properties;
import net.pelraria.common.model.Report;
import net.pelraria.common.model.SavePointResponse;
import net.pelraria.common.model.SignOutResponse;
import net.pelraria.common.model.Typing;
import net.pelraria.common.model.User;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ApiServiceFactory {

    /**
     * Set only by createService and null until the first getApiService call. The delegate below
     * reads it at call time; it can only be reached through getApiService, which sets this field
     * first.
     */
    private static APIService retrofitService;

    /**
     * Shared interceptor singletons; each forwards to one add...Header method below. The order in
     * which createService registers them sets the order of the headers.
     */
    private static final Interceptor userAgentInterceptor = UserAgentInterceptor.getInstance();
    private static final Interceptor uuidInterceptor = UuidInterceptor.getInstance();
    private static final Interceptor clientTypeInterceptor = ClientTypeInterceptor.getInstance();
    private static final Interceptor tokenInterceptor = TokenInterceptor.getInstance();
    private static final Interceptor userIdInterceptor = UserIdInterceptor.getInstance();

    /**
     * 생성된 retrofitService에 호출을 위임한다
     */
    private static APIService apiService = new APIService() {

        // Every override only passes its arguments on unchanged to retrofitService. The repeated
        // parameter annotations have no effect, because Retrofit reads them from the APIService
        // interface it proxies.
        @Override
        public Observable<Void> sendChat(@Body Chat chat) {
            return retrofitService.sendChat(chat);
        }

        @Override
        public Observable<Void> sendImage(@Part("clientType") int clientType,
                                          @Part("meToken") String meToken,
                                          @Part("opponentUserId") long opponentUserId,
                                          @Part("oppenentToken") String opponentToken,
                                          @Part MultipartBody.Part multipartBody,
                                          @Part("opVersionCode") int opVersionCode,
                                          @Part("versionCode") int versionCode) {
            // Arguments are positional: the two String tokens or the two int version codes could
            // be swapped without a compile error, so keep the order of the interface.
            return retrofitService.sendImage(clientType, meToken, opponentUserId, opponentToken,
                                             multipartBody, opVersionCode, versionCode);
        }

        @Override
        public Observable<Void> sendVoice(@Part("clientType") int clientType,
                                          @Part("meToken") String meToken,
                                          @Part("opponentUserId") long opponentUserId,
                                          @Part("oppenentToken") String opponentToken,
                                          @Part MultipartBody.Part multipartBody,
                                          @Part("opVersionCode") int opVersionCode,
                                          @Part("versionCode") int versionCode) {
            return retrofitService.sendVoice(clientType, meToken, opponentUserId, opponentToken,
                                             multipartBody, opVersionCode, versionCode);
        }

        @Override
        public Observable<Void> sendVideo(@Part("clientType") int clientType,
                                          @Part("meToken") String meToken,
                                          @Part("opponentUserId") long opponentUserId,
                                          @Part("oppenentToken") String opponentToken,
                                          @Part MultipartBody.Part multipartVideoBody,
                                          @Part MultipartBody.Part multipartThumnailBody,
                                          @Part("opVersionCode") int opVersionCode,
                                          @Part("versionCode") int versionCode) {
            // The video part goes before the thumbnail part, matching the interface's parameter
            // order.
            return retrofitService.sendVideo(clientType, meToken, opponentUserId, opponentToken,
                                             multipartVideoBody, multipartThumnailBody, opVersionCode, versionCode);
        }

        @Override
        public Observable<Void> typing(@Body Typing typing) {
            return retrofitService.typing(typing);
        }

        @Override
        public Observable<Void> reportPartner(@Body Report report) {
            return retrofitService.reportPartner(report);
        }

        @Override
        public Observable<Void> sendBotCheck(@Body BotCheck botCheck) {
            return retrofitService.sendBotCheck(botCheck);
        }

        @Override
        public Observable<Properties> getProperties(@Query("clientType") int clientType, @Query("locale") String locale) {
            return retrofitService.getProperties(clientType, locale);
        }

        @Override
        public Observable<User> getUser(@Body GetUser getUser) {
            // This overload posts a GetUser body to the users path; the no-argument getUser below
            // is a separate GET for the current user.
            return retrofitService.getUser(getUser);
        }

        @Override
        public Observable<SignOutResponse> signOut(@Query("reasonType") int reasonType,
                                                   @Query("reasonMessage") String reasonMessage) {
            return retrofitService.signOut(reasonType, reasonMessage);
        }

        @Override
        public Observable<User> getUser() {
            return retrofitService.getUser();
        }

        @Override
        public Observable<User> modifyNickName(@Query("nickName") String nickname) {
            return retrofitService.modifyNickName(nickname);
        }

        @Override
        public Observable<SavePointResponse> sendPointInfo(@Body PointInfo pointInfo) {
            return retrofitService.sendPointInfo(pointInfo);
        }

        @Override
        public Observable<PointValidationResponse> getPointValidation(@Query("packageName") String packageName,
                                                                      @Query("productId") String skuId,
                                                                      @Query("token") String purchaseToken,
                                                                      @Query("orderId") String orderId,
                                                                      @Query("purchaseTime") Long purchaseTime) {
            // purchaseTime is a boxed Long and may be null; Retrofit leaves a query parameter with
            // a null value out of the URL.
            return retrofitService.getPointValidation(packageName, skuId, purchaseToken, orderId, purchaseTime);
        }

        @Override
        public Observable<List<PointProperty>> getPointProperties() {
            return retrofitService.getPointProperties();
        }

        @Override
        public Observable<Void> consumePoint(@Query("point") int point) {
            return retrofitService.consumePoint(point);
        }

        @Override
        public Observable<List<Product>> getProductList() {
            return retrofitService.getProductList();
        }

        @Override
        public Observable<CountryResponse> getCountryList() {
            return retrofitService.getCountryList();
        }

        @Override
        public Observable<CountryPurchaseResponse> purchaseLanguage(@Query("purchaseTime") long purchaseTimestamp) {
            return retrofitService.purchaseLanguage(purchaseTimestamp);
        }

        @Override
        public Observable<Void> requestFriend(@Query("friendUserId") long receiverUserId) {
            return retrofitService.requestFriend(receiverUserId);
        }

        @Override
        public Observable<Void> acceptFriend(@Query("friendUserId") long receiverUserId) {
            return retrofitService.acceptFriend(receiverUserId);
        }

        @Override
        public Observable<List<FriendRequest>> getFriendList() {
            return retrofitService.getFriendList();
        }

        @Override
        public Observable<User> getFriend(@Query("friendUserId") long friendUserId) {
            return retrofitService.getFriend(friendUserId);
        }

        @Override
        public Observable<Void> deleteFriend(@Query("friendUserId") long friendUserId) {
            return retrofitService.deleteFriend(friendUserId);
        }

        @Override
        public Observable<List<FriendRequest>> getBlockFriendList() {
            return retrofitService.getBlockFriendList();
        }

        @Override
        public Observable<Void> blockFriend(@Query("friendUserId") long friendUserId, @Query("blocked") boolean block) {
            // The boolean goes out as the query text true or false, so one endpoint serves both
            // blocking and unblocking.
            return retrofitService.blockFriend(friendUserId, block);
        }
    };

    // Add the user agent to every request
    static Response addUserAgentHeader(Interceptor.Chain chain)
            throws IOException {
        // newBuilder copies the request, and addHeader appends rather than replaces the header.
        // chain.proceed then hands the copy to the next interceptor and returns its response.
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

    /**
     * Sends the component's client type as a decimal string, or "0" when there is no component.
     */
    static Response addClientTypeHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                               .addHeader("client-type", getClientType())
                               .build();
        return chain.proceed(request);
    }

    /**
     * getToken returns an empty token when there is no application component, since the header
     * builder rejects a null value.
     */
    static Response addTokenHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                               .addHeader("token", getToken())
                               .build();
        return chain.proceed(request);
    }

    static Response addUserIdHeader(Interceptor.Chain chain) throws IOException {
        // Unlike the other headers, this one does not depend on the application component; it
        // comes only from the user saved in AppPreferences, or is empty when none is saved.
        Request request = chain.request().newBuilder()
                               .addHeader("user-id", getUserId())
                               .build();
        return chain.proceed(request);
    }

    /**
     * synchronized so that two threads cannot both see a null service and build two clients. The
     * check uses retrofitService because apiService is set when the class initialises. The same
     * delegate object is returned every time.
     */
    public static synchronized APIService getApiService() {
        if (retrofitService == null) {
            // retrofitService is never reset in this class, so the base URL chosen by this first
            // call stays in use afterwards.
            createService();
        }
        return apiService;
    }

    private static void createService() {
        // OkHttp runs application interceptors in the order they are added. The logging
        // interceptor is added last, so it sees the request with all five headers and sees the
        // response before the header interceptors return it.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(clientTypeInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(uuidInterceptor)
                .addInterceptor(userIdInterceptor)
                .addInterceptor(new LoggingInterceptor("API"));

        // Fallback base URL used when there is no component or it has no API endpoint. Because
        // every path in APIService starts with a slash, Retrofit resolves it against the host
        // root, and any path segment in the base URL is dropped.
        String endPoint = "https://backend.example/";
        if (ForegroundTrackingApplication.getComponent() != null && ForegroundTrackingApplication.getComponent().getApiEndPoint() != null) {
            endPoint = ForegroundTrackingApplication.getComponent().getApiEndPoint();
        }

        // Gson converts bodies both ways. createWithScheduler(Schedulers.io()) subscribes each
        // call on the io scheduler, so results reach subscribers on a background thread unless the
        // caller adds observeOn; ApiSubscriber schedules its toasts on the main thread separately.
        retrofitService = new Retrofit.Builder()
                                .client(okHttpClient.build())
                                .baseUrl(endPoint)
                                .addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                                .build()
                                .create(APIService.class);
    }

    /**
     * For example, createFilePart("file", a file named a.jpg) gives a form part named file with
     * filename a.jpg and media type multipart/form-data. The file is read only when the request
     * body is written, so a missing or unreadable file shows up as an IOException on the call's
     * error path rather than here.
     */
    public static MultipartBody.Part createFilePart(String partName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    private static String getUuid() {

        if (ForegroundTrackingApplication.getComponent() != null) {
            return ForegroundTrackingApplication.getComponent().getUuid();
        }

        // Falls back to an empty uuid header when there is no application component, as the match
        // factory does.
        return "";
    }

    private static String getClientType() {
        if (ForegroundTrackingApplication.getComponent() != null) {
            return String.valueOf(ForegroundTrackingApplication.getComponent().getClientType());
        }

        // Used as the client-type header when there is no component.
        return "0";
    }

    private static String getToken() {

        if (ForegroundTrackingApplication.getComponent() != null) {
            // The token comes from AppPreferences, but only when a component exists; without one
            // the header is sent empty.
            return String.valueOf(AppPreferences.getInstance().getToken());
        }

        return "";
    }

    private static String getUserId() {
        User user = AppPreferences.getInstance().getUser();
        // For example, a saved user whose userId is 42 gives the header value "42".
        return (user != null) ? String.valueOf(user.userId) : "";
    }

}
