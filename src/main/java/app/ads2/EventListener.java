/*
 * Callback that receives an event type string together with a Bundle of its data.
 */
package app.ads2;

import android.os.Bundle;

public interface EventListener {
    void onEvent(final String eventType, final Bundle data);
}
