/*
 * OkHttp interceptor with one shared instance, reached through getInstance, whose intercept passes
 * each chain to MatchApiFactory.addUserIdHeader and returns that call's response.
 */
package net.pelraria.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class MatchUserIdInterceptor implements Interceptor {

    private static final MatchUserIdInterceptor INSTANCE = new MatchUserIdInterceptor();

    private MatchUserIdInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return MatchApiFactory.addUserIdHeader(chain);
    }
}
