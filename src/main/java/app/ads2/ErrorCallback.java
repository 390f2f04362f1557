/*
 * Single-method callback that receives an IOException from whoever reports a failure.
 */
package app.ads2;

import java.io.IOException;

public interface ErrorCallback {
    void onError(IOException exception);
}
