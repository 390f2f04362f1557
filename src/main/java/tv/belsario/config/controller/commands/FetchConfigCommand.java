/*
 * Fetches a config document over HTTP from one URL fixed at construction and reports it through a
 * Command callback, either as the body text or as a BelsarioError. action starts an asynchronous
 * GET and returns at once; the response handler's success or failure path later calls the matching
 * callback method.
 */
package tv.belsario.config.controller.commands;

import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class FetchConfigCommand extends Command<String> {

    private String mURL;

    private static final String LOG_TAG = "FetchConfigCommand";

    public FetchConfigCommand(String url) {
        mURL = url;
    }

    @Override
    public void action(final ICommandCallback<String> callback) {
        /* log the url being used */
        Logger.v(LOG_TAG, "fetch url = " + mURL);

        // The success path passes the whole body on as text decoded with the default charset,
        // without parsing it.
        AsyncHttp.getInstance().get(mURL, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int httpStatus, Header[] headers,
                                  byte[] responseBody) {
                String jsonString = new String(responseBody);
                Logger.d(LOG_TAG, "JSON Response " + jsonString);
                callback.onSuccess(jsonString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // Only statuses 400–499 get HTTP_4XX_ERROR, so 404 does while 500 or a non-HTTP
                // failure status falls back to GENERIC_ERROR; a null body becomes "unknown" in the
                // error message.
                String errorCode = "GENERIC_ERROR";
                if (statusCode >= 400 && statusCode < 500) {
                    errorCode = "HTTP_4XX_ERROR";
                }

                String bodyStr;
                if (responseBody != null) {
                    bodyStr = new String(responseBody);
                } else {
                    bodyStr = "unknown";

                }
                Logger.d(LOG_TAG, "Config fetch failed for url= " + mURL + " with error=" + bodyStr + "and status code=" + statusCode);
                callback.onFailure(BelsarioError.newError(errorCode, bodyStr));
            }
        });
    }
}
