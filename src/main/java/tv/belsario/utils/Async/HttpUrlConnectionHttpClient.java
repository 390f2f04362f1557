/*
 * Carries out every IHttpClient call through one private request method. The public overloads only
 * choose the verb, the body and its Content-Type: form turns maps into URL-encoded text, and json
 * turns objects into text. request hands a runnable to AsyncManager.runInBackground and returns
 * its Future. The runnable opens the connection, writes any body, reads the status, headers and
 * body, and reports to the handler exactly once. Requests share nothing but the timeout constant.
 */
package tv.belsario.utils.Async;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

/** IHttpClient over HttpURLConnection: each request runs in the background and answers its handler. */
public class HttpUrlConnectionHttpClient implements IHttpClient {

    /**
     * 20 seconds, used both for connecting and for each blocking read, so a server that accepts
     * but goes silent fails after about that long.
     */
    private static final int TIMEOUT_MS = 20000;

    private Future<?> request(final String method, final String url, final Map<String, String> headers,
                              final String contentType, final String body, final IAsyncHttpResponseHandler handler) {
        return AsyncManager.runInBackground(new Runnable() {
            @Override
            public void run() {
                // These defaults are what the handler gets when failing before they are filled: a
                // bad URL or a refused connection reports status 0, an empty header array and a
                // null body.
                int status = 0;
                Header[] responseHeaders = new Header[0];
                byte[] responseBody = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method);
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    // Caller headers are set first, so the body's Content-Type below replaces any
                    // Content-Type the caller gave, because setRequestProperty overwrites the same
                    // key.
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    // A null body means no output at all: GET, DELETE, bodyless PUT and postXML
                    // with null innerData send no Content-Type.
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", contentType);
                        // Closing the stream here completes the request body before
                        // getResponseCode waits for the answer.
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    status = connection.getResponseCode();
                    List<Header> list = new ArrayList<>();
                    for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                        // HttpURLConnection files the status line under a null key, which is
                        // skipped. Each value becomes its own Header, so two Set-Cookie lines give
                        // two entries.
                        if (field.getKey() != null) {
                            for (String value : field.getValue()) {
                                list.add(new Header(field.getKey(), value));
                            }
                        }
                    }
                    responseHeaders = list.toArray(new Header[0]);
                    // 4xx and 5xx bodies come from the error stream. getErrorStream can return
                    // null when there is no body, which leaves responseBody null.
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    responseBody = in != null ? readAll(in) : null;
                    connection.disconnect();
                } catch (Exception e) {
                    // Keeps whatever was gathered before the failure: a read timeout while reading
                    // a 200 body reports onFailure(200, headers, null, e).
                    handler.onFailure(status, responseHeaders, responseBody, e);
                    return;
                }
                // Only 2xx counts as success: 204 goes to onSuccess, while 404 goes to onFailure
                // with an Exception reading "HTTP 404". These calls sit outside the try, so an
                // exception thrown by onSuccess is not turned into onFailure.
                if (status >= 200 && status < 300) {
                    handler.onSuccess(status, responseHeaders, responseBody);
                } else {
                    handler.onFailure(status, responseHeaders, responseBody, new Exception("HTTP " + status));
                }
            }
        });
    }

    /**
     * Holds the whole body in memory, read in 8 KB chunks; the stream is closed whether the read
     * finishes or throws.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Joins UTF-8 URL-encoded pairs with '&' in the map's iteration order; spaces become '+' and a
     * null value becomes "null". Example: {a: "x y", b: null} gives "a=x+y&b=null", and a null or
     * empty map gives "".
     */
    private static String form(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                try {
                    sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this only wraps the checked
                    // exception.
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.toString();
    }

    private static String json(JSONObject object) {
        // A null object is sent as {}, so a JSON post or put always has an object body.
        return object != null ? object.toString() : "{}";
    }

    @Override
    public Future<?> delete(String url, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler) {
        return request("DELETE", url, headers, null, null, responseHandler);
    }

    @Override
    public Future<?> get(String urlString, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler) {
        return request("GET", urlString, headers, null, null, responseHandler);
    }

    @Override
    public Future<?> getFast(String url, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler) {
        // Uses the same request path and timeouts as get.
        return request("GET", url, headers, null, null, responseHandler);
    }

    @Override
    public Future<?> post(String urlString, Map<String, String> headers, Map<String, String> paramObject, IAsyncHttpResponseHandler responseHandler) {
        // Even an empty or null map sends a request body, with the form Content-Type.
        return request("POST", urlString, headers, "application/x-www-form-urlencoded", form(paramObject), responseHandler);
    }

    @Override
    public Future<?> postJSON(String urlString, Map<String, String> headers, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler) {
        return request("POST", urlString, headers, "application/json", json(paramObject), responseHandler);
    }

    @Override
    public Future<?> postText(String urlString, Map<String, String> headers, Map<String, String> bodyMap, IAsyncHttpResponseHandler responseHandler) {
        // Uses the same key=value encoding as post, labelled text/plain.
        return request("POST", urlString, headers, "text/plain", form(bodyMap), responseHandler);
    }

    @Override
    public Future<?> postXML(String url, String innerData, IAsyncHttpResponseHandler responseHandler) {
        // innerData is sent exactly as given, with no caller headers in this overload.
        return request("POST", url, null, "application/xml", innerData, responseHandler);
    }

    @Override
    public Future<?> put(String url, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler) {
        // Sends no body and no Content-Type.
        return request("PUT", url, headers, null, null, responseHandler);
    }

    @Override
    public Future<?> putJSON(String urlString, Map<String, String> headers, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler) {
        return request("PUT", urlString, headers, "application/json", json(paramObject), responseHandler);
    }

    @Override
    public Future<?> delete(String url, IAsyncHttpResponseHandler responseHandler) {
        return request("DELETE", url, null, null, null, responseHandler);
    }

    @Override
    public Future<?> get(String urlString, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler, boolean isBelsarioRequest) {
        return request("GET", urlString, headers, null, null, responseHandler);
    }

    @Override
    public Future<?> getFast(String urlString, IAsyncHttpResponseHandler responseHandler) {
        return request("GET", urlString, null, null, null, responseHandler);
    }

    @Override
    public Future<?> post(String urlString, Map<String, String> paramObject, IAsyncHttpResponseHandler responseHandler) {
        return request("POST", urlString, null, "application/x-www-form-urlencoded", form(paramObject), responseHandler);
    }

    @Override
    public Future<?> postJSON(String urlString, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler) {
        return request("POST", urlString, null, "application/json", json(paramObject), responseHandler);
    }

    @Override
    public Future<?> postText(String urlString, Map<String, String> bodyMap, IAsyncHttpResponseHandler responseHandler) {
        return request("POST", urlString, null, "text/plain", form(bodyMap), responseHandler);
    }

    @Override
    public Future<?> postXML(String url, Map<String, String> headers, String innerData, IAsyncHttpResponseHandler responseHandler) {
        return request("POST", url, headers, "application/xml", innerData, responseHandler);
    }

    @Override
    public Future<?> put(String url, IAsyncHttpResponseHandler responseHandler) {
        return request("PUT", url, null, null, null, responseHandler);
    }

    @Override
    public Future<?> putJSON(String urlString, Map<String, String> headers, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler, boolean isBelsarioRequest) {
        return request("PUT", urlString, headers, "application/json", json(paramObject), responseHandler);
    }

    @Override
    public Future<?> get(String urlString, IAsyncHttpResponseHandler responseHandler) {
        return request("GET", urlString, null, null, null, responseHandler);
    }

    @Override
    public Future<?> putJSON(String urlString, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler) {
        return request("PUT", urlString, null, "application/json", json(paramObject), responseHandler);
    }

    @Override
    public Future<?> putJSON(String urlString, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler, boolean isBelsarioRequest) {
        return request("PUT", urlString, null, "application/json", json(paramObject), responseHandler);
    }
}
