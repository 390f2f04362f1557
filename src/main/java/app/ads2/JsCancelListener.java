/*
 * Cancelling the dialog cancels the web page's pending JavaScript result, so the script's dialog
 * call returns as cancelled.
 */
package app.ads2;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsCancelListener implements DialogInterface.OnCancelListener {
    public final JsResult result;

    public JsCancelListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
