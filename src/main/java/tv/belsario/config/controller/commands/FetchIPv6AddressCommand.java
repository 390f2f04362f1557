/*
 * Learns the device's IPv6 address from a response header rather than the body. action sends an
 * asynchronous GET to the URL fixed at construction, and the handler scans the response headers
 * for a name match, ignoring case. The matching header's value goes to onSuccess, while an HTTP
 * success that lacks such a header is still reported as a failure.
 */
package tv.belsario.config.controller.commands;


import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class FetchIPv6AddressCommand extends Command<String> {

    private final String mURL;

    public FetchIPv6AddressCommand(String url) {
        mURL = url;
    }

    @Override
    public void action(final ICommandCallback<String> callback) {
        AsyncHttp.getInstance().get(mURL, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Returning after the first match stops the scan, so the callback fires once with
                // the first matching header's value; null headers fall through to the failure
                // below.
                if (headers != null) {
                    for (Header header : headers) {
                        if ("".equalsIgnoreCase(header.getName())) {
                            String IPv6_address = header.getValue();
                            Logger.v(FetchIPv6AddressCommand.this.LOG_TAG, "onSuccess: found IPv6 address = " + IPv6_address);
                            callback.onSuccess(IPv6_address);
                            return;
                        }
                    }
                }

                Logger.w(FetchIPv6AddressCommand.this.LOG_TAG, "IPv6 address is not available in headers, url = " + mURL);

                callback.onFailure(BelsarioError.newError("Failed to fetch IPv6"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Transport or status failures pass the body text, or "UNKNOWN" when there is
                // none, as the error message and log the throwable alongside it.
                String bodyStr;
                if (responseBody != null) {
                    bodyStr = new String(responseBody);
                } else {
                    bodyStr = "UNKNOWN";
                }
                Logger.e(FetchIPv6AddressCommand.this.LOG_TAG, "IPv6 address fetch failed for url = " + mURL + " with error = " + bodyStr, error);
                callback.onFailure(BelsarioError.newError(bodyStr));
            }
        });
    }
}
