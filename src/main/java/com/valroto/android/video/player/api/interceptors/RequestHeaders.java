/*
 * An OkHttp interceptor that copies the request, sets each configured header on the copy, and
 * passes the copy down the chain.
 */
package com.valroto.android.video.player.api.interceptors;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the configured headers to every request; a null map adds none.
 */
public class RequestHeaders implements Interceptor {

    private final Map<String, String> headers;

    public RequestHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any existing value with the same name rather than adding a
                // second one, so a configured header overrides one already on the request.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
