// Stand-in for the Pangea map SDK's GraphicsRenderContext (not served): whether the next frame must be drawn.
package com.weather.pangea.render.graphics;

public interface GraphicsRenderContext {
    boolean isRenderNeeded();
}
