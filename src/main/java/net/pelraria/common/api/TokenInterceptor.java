/*
 * A stateless singleton OkHttp interceptor. It passes each request to
 * ApiServiceFactory.addTokenHeader, which adds the token header and continues the chain.
 */
package net.pelraria.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class TokenInterceptor implements Interceptor {

    private static final TokenInterceptor instance = new TokenInterceptor();

    private TokenInterceptor() {
    }

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return ApiServiceFactory.addTokenHeader(chain);
    }
}
