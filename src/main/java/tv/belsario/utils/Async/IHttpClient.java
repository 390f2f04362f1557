/*
 * An asynchronous HTTP interface whose overloads differ by verb, body type and whether caller
 * headers are passed. Each returns a Future for the running request and answers through an
 * IAsyncHttpResponseHandler. HttpUrlConnectionHttpClient implements it over HttpURLConnection.
 */
package tv.belsario.utils.Async;

import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

/** An HTTP client whose answers come back to a response handler off the caller's thread. */
public interface IHttpClient {
    /**
     * In HttpUrlConnectionHttpClient the bodyless calls (delete, get, getFast, put) send no
     * Content-Type.
     */
    Future<?> delete(String url, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler);
    Future<?> get(String urlString, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler);
    Future<?> getFast(String url, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler);
    /**
     * In HttpUrlConnectionHttpClient the map becomes a URL-encoded form body, and a null map sends
     * an empty body.
     */
    Future<?> post(String urlString, Map<String, String> headers, Map<String, String> paramObject, IAsyncHttpResponseHandler responseHandler);
    Future<?> postJSON(String urlString, Map<String, String> headers, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler);
    /**
     * Uses the same key=value encoding as post, labelled text/plain.
     */
    Future<?> postText(String urlString, Map<String, String> headers, Map<String, String> bodyMap, IAsyncHttpResponseHandler responseHandler);
    /**
     * One of only two overloads that take a raw string body; this one sends no caller headers.
     */
    Future<?> postXML(String url, String innerData, IAsyncHttpResponseHandler responseHandler);
    Future<?> put(String url, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler);
    /**
     * HttpUrlConnectionHttpClient sends a null JSON object as {}.
     */
    Future<?> putJSON(String urlString, Map<String, String> headers, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler);
    /**
     * Overloads without a headers map send only the body's Content-Type, if there is a body.
     */
    Future<?> delete(String url, IAsyncHttpResponseHandler responseHandler);
    Future<?> get(String urlString, Map<String, String> headers, IAsyncHttpResponseHandler responseHandler, boolean isBelsarioRequest);
    Future<?> getFast(String urlString, IAsyncHttpResponseHandler responseHandler);
    Future<?> post(String urlString, Map<String, String> paramObject, IAsyncHttpResponseHandler responseHandler);
    Future<?> postJSON(String urlString, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler);
    Future<?> postText(String urlString, Map<String, String> bodyMap, IAsyncHttpResponseHandler responseHandler);
    Future<?> postXML(String url, Map<String, String> headers, String innerData, IAsyncHttpResponseHandler responseHandler);
    Future<?> put(String url, IAsyncHttpResponseHandler responseHandler);
    Future<?> putJSON(String urlString, Map<String, String> headers, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler, boolean isBelsarioRequest);
    Future<?> get(String urlString, IAsyncHttpResponseHandler responseHandler);
    Future<?> putJSON(String urlString, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler);
    Future<?> putJSON(String urlString, JSONObject paramObject, IAsyncHttpResponseHandler responseHandler, boolean isBelsarioRequest);
}
