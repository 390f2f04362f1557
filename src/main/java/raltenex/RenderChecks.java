package raltenex;

import com.weather.pangea.render.graphics.GraphicsRenderContext;
import com.weather.pangea.render.graphics.GraphicsRenderer;

/** Helper for accessing internals of a renderer to determine if more frames are needed. */
public final class RenderChecks {

    /** Returns {@code true} if the {@code renderer}'s context is not {@code null} and requires a render. */
    public static boolean isRenderNeeded(GraphicsRenderer renderer) {
        // A renderer without a context is treated as needing no render.
        GraphicsRenderContext context = renderer.getContext();
        return context != null && context.isRenderNeeded();
    }
}
