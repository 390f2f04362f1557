/*
 * Forwards every HTTP call to a wrapped IHttpClient without changing arguments or results, so
 * callers code against one shared entry point while the transport underneath can be swapped.
 * getInstance builds a process-wide instance backed by HttpUrlConnectionHttpClient on first use.
 * The public constructor lets other code wrap a different client instead. Each overload hands back
 * the delegate's Future as is, so how the request runs, which thread calls the response handler,
 * and cancellation all follow the delegate.
 */
package tv.belsario.utils.Async;

import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * INTERNAL API
 */
public class AsyncHttp implements IHttpClient {

    /**
     * The client that does all the work; it is set once at construction and never replaced, so an
     * instance keeps one transport for its whole lifetime.
     */
    private final IHttpClient mHttpClient;
    /**
     * No null check is made here, so a null client only shows up as a NullPointerException on the
     * first forwarded call.
     */
    public AsyncHttp(IHttpClient httpClient) {
        mHttpClient = httpClient;
    }

    /**
     * Shared instance, filled lazily by getInstance rather than when the class loads.
     */
    private static AsyncHttp sInstance;
    /**
     * The null test and the assignment run without a lock; once the field is set, every call
     * returns the same stored instance backed by HttpUrlConnectionHttpClient.
     */
    public static AsyncHttp getInstance() {
        if (sInstance == null) {
            sInstance = new AsyncHttp(new HttpUrlConnectionHttpClient());
        }
        return sInstance;
    }


    @Override
    public Future<?> delete(String url, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler) {
        // Like every method below, this returns the delegate's Future directly. AsyncHttp adds no
        // wrapping, retry or thread switch, so cancelling that Future is the same as cancelling
        // through the delegate.
        return mHttpClient.delete(url, headers, responseHandler);
    }

    @Override
    public Future<?> get(String urlString, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.get(urlString, headers, responseHandler);
    }

    @Override
    public Future<?> getFast(String url, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.getFast(url, headers, responseHandler);
    }

    @Override
    public Future<?> post(String urlString, Map<String, String> headers, Map<String, String> paramObject, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.post(urlString, headers, paramObject, responseHandler);
    }

    @Override
    public Future<?> postJSON(String urlString, Map<String, String> headers, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.postJSON(urlString, headers, paramObject, responseHandler);
    }

    @Override
    public Future<?> postText(String urlString, Map<String, String> headers, Map<String, String> bodyMap, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.postText(urlString, headers, bodyMap, responseHandler);
    }

    /**
     * This overload takes no header map; which headers the request carries is left to the
     * delegate's own postXML.
     */
    @Override
    public Future<?> postXML(String url, String innerData, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.postXML(url, innerData, responseHandler);
    }

    @Override
    public Future<?> put(String url, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.put(url, headers, responseHandler);
    }

    @Override
    public Future<?> putJSON(String urlString, Map<String, String> headers, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.putJSON(urlString, headers, paramObject, responseHandler);
    }

    @Override
    public Future<?> delete(String url, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.delete(url, responseHandler);
    }

    @Override
    public Future<?> get(String urlString, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler, boolean isBelsarioRequest) {
        // The isBelsarioRequest flag is passed through untouched; AsyncHttp itself never reads it.
        return mHttpClient.get(urlString, headers, responseHandler, isBelsarioRequest);
    }

    @Override
    public Future<?> getFast(String urlString, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.getFast(urlString, responseHandler);
    }

    @Override
    public Future<?> post(String urlString, Map<String, String> paramObject, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.post(urlString, paramObject, responseHandler);
    }

    @Override
    public Future<?> postJSON(String urlString, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.postJSON(urlString, paramObject, responseHandler);
    }

    @Override
    public Future<?> postText(String urlString, Map<String, String> bodyMap, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.postText(urlString, bodyMap, responseHandler);
    }

    @Override
    public Future<?> postXML(String url, Map<String, String> headers, String innerData, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.postXML(url, headers, innerData, responseHandler);
    }

    @Override
    public Future<?> put(String url, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.put(url, responseHandler);
    }

    @Override
    public Future<?> putJSON(String urlString, Map<String, String> headers, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler, boolean isBelsarioRequest) {
        // The header map, JSON body and isBelsarioRequest flag all reach the delegate unchanged,
        // so any change to how such requests are sent belongs in the IHttpClient implementation,
        // not here.
        return mHttpClient.putJSON(urlString, headers, paramObject, responseHandler, isBelsarioRequest);
    }

    @Override
    public Future<?> get(String urlString, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.get(urlString, responseHandler);
    }

    @Override
    public Future<?> putJSON(String urlString, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler) {
        return mHttpClient.putJSON(urlString, paramObject, responseHandler);
    }

    @Override
    public Future<?> putJSON(String urlString, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler, boolean isBelsarioRequest) {
        return mHttpClient.putJSON(urlString, paramObject, responseHandler, isBelsarioRequest);
    }
}
