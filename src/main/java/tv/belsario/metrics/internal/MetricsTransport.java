/*
 * Turns one event and its properties into a GET URL and sends it asynchronously. The JSON object
 * holding event and properties is Base64-encoded without line wraps and URL-escaped into a data
 * query parameter. The outcome goes to an optional callback, and the router in this package passes
 * null.
 */
package tv.belsario.metrics.internal;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.metrics.MetricsEvent;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class MetricsTransport {
    private static final String LOG_TAG = "MetricsTransport";

    private String encodeData(MetricsEvent event, MetricsProperties properties, String metricsUrl) {
        JSONObject data = new JSONObject();
        try {
            // The event object itself is stored, and JSONObject renders it through toString when
            // the data is serialized.
            data.put("event", event);
            data.put("properties", properties.getProperties());
        } catch (JSONException e) {
            Logger.e(LOG_TAG, "Error creating metrics json data", e);
            // Returning null makes encodeAndTransmitData skip sending.
            return null;
        }

        String stringData = data.toString();
        // NO_WRAP keeps the Base64 text on one line, so no newline ends up inside the URL.
        String encodedData = Base64.encodeToString(stringData.getBytes(), Base64.NO_WRAP);
        Logger.d(LOG_TAG, "Before encoding = " + stringData + ",\t Sending to the url: = " + metricsUrl);
        // Uri.encode escapes the Base64 characters plus, slash and equals. For example, {} encodes
        // to e30=, which is appended as e30%3D.
        String encodedURL = metricsUrl + "?data=" + Uri.encode(encodedData);
        Logger.v(LOG_TAG, "EncodedURL = " + encodedURL);
        return encodedURL;
    }


    private void transmit(String encodedURL, final ICommandCallback<Boolean> callback) {
        Logger.d(LOG_TAG, "HTTP GET " + encodedURL);
        AsyncHttp.getInstance().get(encodedURL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The callback may be null, and the status code and response body are ignored.
                if (callback != null)
                    callback.onSuccess(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (callback != null)
                    callback.onFailure(BelsarioError.newError(
                            "Error transmitting metrics event"
                    ));
            }
        });
    }


    public void encodeAndTransmitData(MetricsEvent event, MetricsProperties properties, String metricsUrl, final ICommandCallback<Boolean> callback) {
        String encodedUrl = encodeData(event, properties, metricsUrl);
        // This catches the null from a failed encode, so no request is made.
        if (TextUtils.isEmpty(encodedUrl)){
            return;
        }

        transmit(encodedUrl, callback);
    }

}
