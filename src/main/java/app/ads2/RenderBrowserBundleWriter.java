/*
 * Copies two boolean states from a TimedState into a Bundle, under render_in_browser and
 * disable_ml.
 */
package app.ads2;

import android.os.Bundle;

public final class RenderBrowserBundleWriter implements DataProcessor {
    public final TimedState settings;

    public RenderBrowserBundleWriter(TimedState settings) {
        this.settings = settings;
    }

    @Override
    public final void process(Object o) {
        Bundle bundle = (Bundle) o;
        // With null settings neither key is written, so readers of the bundle find both keys
        // absent rather than false.
        if (this.settings != null) {
            bundle.putBoolean("render_in_browser", this.settings.isActive());
            bundle.putBoolean("disable_ml", this.settings.isCompleted());
        }
    }
}
