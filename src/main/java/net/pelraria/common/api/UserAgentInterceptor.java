/*
 * A stateless singleton OkHttp interceptor. It passes each request to
 * ApiServiceFactory.addUserAgentHeader, which adds the User-Agent header and continues the chain.
 */
package net.pelraria.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class UserAgentInterceptor implements Interceptor {

    private static final UserAgentInterceptor instance = new UserAgentInterceptor();

    private UserAgentInterceptor() {
    }

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return ApiServiceFactory.addUserAgentHeader(chain);
    }
}
