/*
 * Declares the matching server's four POST endpoints for Retrofit. MatchApiFactory builds the
 * client from this interface. Each call posts its model as a JSON body and yields a Void
 * Observable, so callers see only completion or error.
 */
package net.pelraria.common.api;

import net.pelraria.common.model.Disconnect;
import net.pelraria.common.model.SaveMessage;
import net.pelraria.common.model.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MatchAPIService {


    /** 매칭 중 */
    @POST("/v1/connect")
    Observable<Void> connect(@Body UserInfo userInfo);

    /** 매칭 취소 */
    @POST("/v1/leave")
    Observable<Void> leave(@Body UserInfo userInfo);

    /** 매칭 연결 끊기 */
    @POST("/v1/disconnect")
    Observable<Void> disconnect(@Body Disconnect disconnect);

    /** 메시지 저장 */
    @POST("/v1/save_message/send")
    Observable<Void> saveMessage(@Body SaveMessage saveMessage);

}
