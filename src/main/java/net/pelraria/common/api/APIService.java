/*
 * Declares the main backend's endpoints as a Retrofit interface, which ApiServiceFactory turns
 * into a live client. Every method returns an RxJava Observable that makes the HTTP call when it
 * is subscribed. Chat, media, typing, report and bot-check calls post data and yield Void, so
 * callers learn only whether the call succeeded or failed. User, point, product, country and
 * friend calls return models that Gson parses from JSON. Multipart methods send each scalar
 * argument as its own form part next to the file parts built by ApiServiceFactory.createFilePart.
 * The token, uuid, user-id, client-type and User-Agent headers are not parameters here; the
 * factory's interceptors add them to each request.
 */
package net.pelraria.common.api;

import java.util.List;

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

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Any method added here must also be implemented by the anonymous delegate in ApiServiceFactory,
 * or that class no longer compiles.
 */
public interface APIService {

    /**
     * Sends the Chat object as a JSON body; the Void result carries no payload, so callers act on
     * completion or error.
     */
    @POST("/v1/message/send")
    Observable<Void> sendChat(@Body Chat chat);

    /**
     * Uploads one image as a multipart form: the file part comes from createFilePart, and
     * clientType, both tokens, the opponent id and both version codes each travel as a separate
     * named part, converted by the converter the factory registers.
     */
    @Multipart
    @POST("/v1/image/send")
    Observable<Void> sendImage(@Part("clientType") int clientType,
                               @Part("meToken") String meToken,
                               @Part("opponentUserId") long opponentUserId,
                               @Part("oppenentToken") String opponentToken,
                               @Part MultipartBody.Part multipartBody,
                               @Part("opVersionCode") int opVersionCode,
                               @Part("versionCode") int versionCode);

    /**
     * Same part layout as sendImage; only the path and the kind of file differ.
     */
    @Multipart
    @POST("/v1/audio/send")
    Observable<Void> sendVoice(@Part("clientType") int clientType,
                               @Part("meToken") String meToken,
                               @Part("opponentUserId") long opponentUserId,
                               @Part("oppenentToken") String opponentToken,
                               @Part MultipartBody.Part multipartBody,
                               @Part("opVersionCode") int opVersionCode,
                               @Part("versionCode") int versionCode);

    /**
     * Takes two file parts, the video first and then its thumbnail, before the version codes. Both
     * have the same type, so swapping them at a call site still compiles but sends the files under
     * each other's positions.
     */
    @Multipart
    @POST("/v1/video/send")
    Observable<Void> sendVideo(@Part("clientType") int clientType,
                               @Part("meToken") String meToken,
                               @Part("opponentUserId") long opponentUserId,
                               @Part("oppenentToken") String opponentToken,
                               @Part MultipartBody.Part multipartVideoBody,
                               @Part MultipartBody.Part multipartThumnailBody,
                               @Part("opVersionCode") int opVersionCode,
                               @Part("versionCode") int versionCode);

    /**
     * Posts the Typing model as JSON; nothing comes back but completion or error.
     */
    @POST("/v1/typing")
    Observable<Void> typing(@Body Typing typing);

    /**
     * Posts a Report body; the result is Void.
     */
    @POST("/v1/report")
    Observable<Void> reportPartner(@Body Report report);

    /**
     * Posts the BotCheck model as a JSON body.
     */
    @POST("/v1/bot-check")
    Observable<Void> sendBotCheck(@Body BotCheck botCheck);

    /**
     * API를 호출하기 위한 공통 푸로퍼티들
     * */
    @GET("/v1/properties")
    Observable<Properties> getProperties(@Query("clientType") int clientType, @Query("locale") String locale);

    /**
     * 회원가입
     * */
    @POST("/v1/users")
    Observable<User> getUser(@Body GetUser getUser);

    /**
     * 유저 로그아웃
     * */
    @POST("/v1/users/sign_out")
    Observable<SignOutResponse> signOut(@Query("reasonType") int reasonType,
                                      @Query("reasonMessage") String reasonMessage);

    /**
     * 유저 정보 받아오기
     * */
    @GET("/v1/users/me")
    Observable<User> getUser();

    /**
     * 유저 닉네임 설정
     * */
    @POST("/v1/users/change/nickname")
    Observable<User> modifyNickName(@Query("nickName") String nickname);

    /** 포인트 적립 */
    @POST("/v1/point/save")
    Observable<SavePointResponse> sendPointInfo(@Body PointInfo pointInfo);

    /** 포인트 결제 정보 검증 */
    @GET("/v1/point/validation")
    Observable<PointValidationResponse> getPointValidation(
            @Query("packageName") String packageName,
            @Query("productId") String skuId,
            @Query("token") String purchaseToken,
            @Query("orderId") String orderId,
            @Query("purchaseTime") Long purchaseTime
    );

    /** 포인트 상품 정보 가져오기 */
    @GET("/v1/point/properties")
    Observable<List<PointProperty>> getPointProperties();

    /** 포인트 소모 하기 */
    @POST("/v1/point/consume")
    Observable<Void> consumePoint(@Query("point") int point);

    /**
     * Fetches the product list, which Gson parses into Product objects from a JSON array.
     */
    @GET("/v1/product/list")
    Observable<List<Product>> getProductList();

    // 번역 국가 목록 받기
    @GET("/v1/country")
    Observable<CountryResponse> getCountryList();

    // 통역 구입 요청
    @POST("/v1/country/purchase")
    Observable<CountryPurchaseResponse> purchaseLanguage(@Query("purchaseTime") long purchaseTimestamp);

    /** 친구 요청 */
    @POST("/v1/friends/request")
    Observable<Void> requestFriend(@Query("friendUserId") long receiverUserId);

    /** 친구 수락 */
    @POST("/v1/friends/accept")
    Observable<Void> acceptFriend(@Query("friendUserId") long receiverUserId);

    /** 친구 목록 받기 */
    @GET("/v1/friends/list")
    Observable<List<FriendRequest>> getFriendList();

    /** 친구 정보 받기 */
    @GET("/v1/friends")
    Observable<User> getFriend(@Query("friendUserId") long friendUserId);

    /** 친구 삭제 */
    @POST("/v1/friends/delete")
    Observable<Void> deleteFriend(@Query("friendUserId") long friendUserId);

    /** 차단한 친구 목록 받기 */
    @GET("/v1/friends/block/list")
    Observable<List<FriendRequest>> getBlockFriendList();

    /** 친구 차단하거나 차단 풀기 */
    @POST("/v1/friends/block/update")
    Observable<Void> blockFriend(@Query("friendUserId") long friendUserId, @Query("blocked") boolean block);

}
