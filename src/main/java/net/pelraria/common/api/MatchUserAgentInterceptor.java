/*
 * OkHttp interceptor with one shared instance, reached through getInstance, that hands every
 * intercepted chain to MatchApiFactory.addUserAgentHeader and returns the response that call
 * produces.
 */
package net.pelraria.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class MatchUserAgentInterceptor implements Interceptor {

    private static final MatchUserAgentInterceptor INSTANCE = new MatchUserAgentInterceptor();

    private MatchUserAgentInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return MatchApiFactory.addUserAgentHeader(chain);
    }
}
