/*
 * Holds one finished HTTP response: status code, body, headers, parsed content and last-modified
 * time. A nested builder collects these through chained setters. build() hands the builder to the
 * constructor, which copies each value out through the builder's static getters. Status checks go
 * to HttpStatus, except the 429 check, which is done here.
 */
package net;

import http.HttpStatus;

import java.util.List;
import java.util.Map;

/**
 * Simple model for reading response from target URL
 */
public class Response2<T> {

    public final int statusCode;

    public final String body;

    public final Map<String, List<String>> headers;

    public final T content;

    public final long lastModified;

    public Response2(ResponseBuilder<T> builder) {

        this.statusCode = ResponseBuilder.getStatusCode(builder);
        this.body = ResponseBuilder.getBody(builder);
        this.headers = ResponseBuilder.getHeaders(builder);
        this.lastModified = ResponseBuilder.getLastModified(builder);
        // The static getter takes a raw builder and returns Object, so the value is cast back to T
        // without any runtime type check.
        this.content = (T) ResponseBuilder.getContent(builder);
    }

    public String getBody() {

        return body;
    }

    public String getHeader(String key) {

        // Gives the first value stored for the key, e.g. "a" for a key mapped to ["a","b"]. Gives
        // null when the headers are absent, the key is missing or its list is empty. Key matching
        // is whatever the supplied map does.
        return headers != null ? headers.get(key) != null ?
                headers.get(key).size() > 0 ? headers.get(key).get(0) : null : null : null;
    }

    public T getContent() {

        return content;
    }

    public int getStatusCode() {

        return statusCode;
    }

    public boolean isSuccessful() {

        return HttpStatus.isSuccessful(statusCode);
    }

    public boolean isRedirect() {

        return HttpStatus.isRedirect(statusCode);
    }

    public boolean isServerError() {

        return HttpStatus.isServerError(statusCode);
    }

    /**
     * 429 is the HTTP Too Many Requests status.
     */
    public boolean isTooManyRequests() {

        return (statusCode == 429);
    }

    @Override
    public String toString() {
        return "Response{" +
                "responseBody='" + body + '\'' +
                ", responseHeaders=" + headers +
                ", status=" + statusCode +
                ", lastModified=" + lastModified +
                '}';
    }

    /**
     * Builder for {@link Response2}
     *
     * @param <T> The type of the response's content
     */
    public static class ResponseBuilder<T> {

        public final int statusCode;

        public String body;

        public Map<String, List<String>> headers;

        public T content;

        /**
         * When a setter is never called, lastModified stays 0 and body, headers and content stay
         * null.
         */
        public long lastModified = 0;

        public ResponseBuilder(int statusCode) {

            this.statusCode = statusCode;
        }

        public static int getStatusCode(ResponseBuilder builder) {

            return builder.statusCode;
        }

        public static String getBody(ResponseBuilder builder) {

            return builder.body;
        }

        public static Map getHeaders(ResponseBuilder builder) {

            return builder.headers;
        }

        public static long getLastModified(ResponseBuilder builder) {

            return builder.lastModified;
        }

        public static Object getContent(ResponseBuilder builder) {

            return builder.content;
        }

        /**
         * Fields are read once when the response is built, so later setter calls do not change a
         * response that was already built. A headers map that was passed in is still the same map
         * object.
         */
        public Response2<T> build() {

            return new Response2<>(this);
        }

        public ResponseBuilder<T> setLastModified(long lastModified) {

            this.lastModified = lastModified;
            return this;
        }

        public ResponseBuilder<T> setBody(String body) {

            this.body = body;
            return this;
        }

        public ResponseBuilder<T> setHeaders(Map<String, List<String>> headers) {

            this.headers = headers;
            return this;
        }

        public ResponseBuilder<T> setContent(T content) {

            this.content = content;
            return this;
        }
    }

}
