// Stand-in for the Pangea map SDK's GraphicsRenderContext (not served): a renderer's drawing context, with the member
// called here; no implementation is here, nothing draws.
package com.weather.pangea.render.graphics;

public interface GraphicsRenderContext {
    /** Whether something changed since the last frame, so a new frame must be drawn. */
    boolean isRenderNeeded();
}
