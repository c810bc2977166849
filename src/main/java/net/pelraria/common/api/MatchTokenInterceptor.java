/*
 * OkHttp interceptor with one shared instance, reached through getInstance, whose intercept passes
 * each chain to MatchApiFactory.addTokenHeader and returns that call's response.
 */
package net.pelraria.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class MatchTokenInterceptor implements Interceptor {

    private static final MatchTokenInterceptor INSTANCE = new MatchTokenInterceptor();

    private MatchTokenInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return MatchApiFactory.addTokenHeader(chain);
    }
}
