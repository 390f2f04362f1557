/*
 * Turns the render_in_browser request parameter into the renderer's enabled flag.
 */
package app.ads2;

import android.text.TextUtils;

import java.util.Map;

public final class RenderInBrowserListener implements ParamsListener {
    public final TimedState renderer;

    public RenderInBrowserListener(TimedState renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onParams(Map<String, String> param) {
        String value = param.get("render_in_browser");
        // A missing or empty value leaves the renderer untouched.
        if (!TextUtils.isEmpty(value)) {
            try {
                // parseBoolean does not throw: only true, in any letter case, enables the
                // renderer, and every other text disables it.
                renderer.setEnabled(Boolean.parseBoolean(value));
            } catch (Exception e) {
                throw new IllegalStateException("Invalid render_in_browser state");
            }
        }
    }
}
