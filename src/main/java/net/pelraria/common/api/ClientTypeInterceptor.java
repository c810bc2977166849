/*
 * A stateless singleton OkHttp interceptor. It passes each request to
 * ApiServiceFactory.addClientTypeHeader, which adds the client-type header and continues the
 * chain.
 */
package net.pelraria.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class ClientTypeInterceptor implements Interceptor {

    private static final ClientTypeInterceptor instance = new ClientTypeInterceptor();

    private ClientTypeInterceptor() {
    }

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return ApiServiceFactory.addClientTypeHeader(chain);
    }
}
