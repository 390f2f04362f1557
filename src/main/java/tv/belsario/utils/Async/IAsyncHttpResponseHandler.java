/*
 * In HttpUrlConnectionHttpClient exactly one of these methods runs per request, on the background
 * thread that carried it out.
 */
package tv.belsario.utils.Async;

/** Gets the answer to an HTTP request: its status, headers and body, or the error that ended it. */
public interface IAsyncHttpResponseHandler {
    void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
