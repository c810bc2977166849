/*
 * Writes each request's method and encoded path, then the response code and path, to the
 * Crashlytics log under the given tag. For example, a GET of /v1/users/me that succeeds logs "-->
 * GET /v1/users/me" and then "<-- 200 /v1/users/me". If proceed throws, only the outgoing line is
 * logged and the exception passes on to the caller.
 */
package net.pelraria.common.api;

import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    private final String tag;

    public LoggingInterceptor(@NonNull String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        HttpUrl httpUrl = request.url();
        // 쿼리에는 결제 토큰 등이 들어갈 수 있으므로 로그에는 경로만 남긴다
        String url = httpUrl.encodedPath();

        Crashlytics.log(Log.DEBUG, tag, "--> " +  request.method() + " " + url);

        Response response = chain.proceed(request);

        Crashlytics.log(Log.DEBUG, tag, "<-- " +  response.code() + " " + url);

        return response;
    }
}
