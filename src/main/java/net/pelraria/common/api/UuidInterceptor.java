/*
 * A stateless singleton OkHttp interceptor. It passes each request to
 * ApiServiceFactory.addUuidHeader, which adds the uuid header and continues the chain.
 */
package net.pelraria.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class UuidInterceptor implements Interceptor {

    private static final UuidInterceptor instance = new UuidInterceptor();

    private UuidInterceptor() {
    }

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return ApiServiceFactory.addUuidHeader(chain);
    }
}
