// Stand-in for the Pangea map SDK's GraphicsRenderer (not served; nothing is rendered here): a renderer and its context.
package com.weather.pangea.render.graphics;

public interface GraphicsRenderer {
    /** The context the renderer draws in; null before it has one. */
    GraphicsRenderContext getContext();
}
