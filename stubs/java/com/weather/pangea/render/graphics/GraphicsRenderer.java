// Stand-in for the Pangea map SDK's GraphicsRenderer (not served): a GPU layer renderer, with the member called here;
// no implementation is here, nothing draws.
package com.weather.pangea.render.graphics;

public interface GraphicsRenderer {
    /** The render context the renderer is attached to; null before it is attached. */
    GraphicsRenderContext getContext();
}
