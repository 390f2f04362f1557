/*
 * Runs each request on a shared pool thread: it opens the connection, applies the timeouts and
 * headers, reads the status, wraps headers, body and status in an HttpResponse and files its
 * cookies in the shared cookieManager. A failure to connect or read becomes a response with status
 * -1 and an error tag, so the callback gets a response rather than an exception. The response is
 * closed and the connection dropped once the callback returns, so the callback must read the body
 * before it returns.
 */
package connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.livepause.LogTag;
import callback.Callback2;
import callback.CallbackEvent;

/**
 * Sends {@link HttpRequest}s (GET, the request's headers and timeouts) on a background thread and
 * hands the {@link HttpResponse} to the callback on that thread; the response is closed after it.
 * A request that cannot be made answers with status -1 and its error.
 */
public final class HttpClient {

    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so concurrent sends do
     * not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** Cookies the responses set (a new proxy clears them). */
    public static final CookieManager cookieManager = new CookieManager();

    private HttpClient() {
    }

    /** Sends the request (a tracking or error beacon) and drops the response. */
    public static void send(HttpRequest request) {
        // The empty callback ignores the response, which is still closed afterwards.
        send(request, new Callback2<HttpResponse>() {
            @Override
            public void handle(CallbackEvent<HttpResponse> event) {
            }
        });
    }

    /**
     * The callback runs on the pool thread, not the caller's, so a UI update from it has to be
     * posted to the main thread.
     */
    public static void send(final HttpRequest request, final Callback2<HttpResponse> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                HttpResponse response;
                try {
                    // A URL whose scheme does not open an HttpURLConnection fails this cast and
                    // ends in the ClassCastException branch.
                    connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    connection.setConnectTimeout(request.getConnectTimeout());
                    connection.setReadTimeout(request.getReadTimeout());
                    // Headers have to be set before getResponseCode, which is where the request is
                    // actually sent.
                    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    int status = connection.getResponseCode();
                    // Statuses of 400 and up carry their body on the error stream, and
                    // getInputStream would throw for them.
                    InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    response = new HttpResponse(connection.getHeaderFields(), body, status, connection.getResponseMessage());
                    // getURL gives the address after any followed redirects, so cookies are filed
                    // under the host that answered.
                    response.storeCookies(cookieManager.getCookieStore(), connection.getURL().getHost());
                } catch (MalformedURLException e) {
                    // MalformedURLException is an IOException, so it must be caught first to get
                    // its own error tag.
                    response = new HttpResponse(LogTag.ProxyError.ERR_MALFORMED_URL, -1, e.getMessage());
                } catch (IOException | ClassCastException e) {
                    response = new HttpResponse(LogTag.ProxyError.ERR_READ_STREAM, -1, e.getMessage());
                }
                // The finally block closes the response and disconnects even when the callback
                // throws.
                try {
                    callback.handle(new CallbackEvent<HttpResponse>(response));
                } finally {
                    response.close();
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
