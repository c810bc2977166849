/*
 * A stateless singleton OkHttp interceptor. It passes each request to
 * ApiServiceFactory.addUserIdHeader, which adds the user-id header and continues the chain.
 */
package net.pelraria.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class UserIdInterceptor implements Interceptor {

    private static final UserIdInterceptor instance = new UserIdInterceptor();

    private UserIdInterceptor() {
    }

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return ApiServiceFactory.addUserIdHeader(chain);
    }
}
