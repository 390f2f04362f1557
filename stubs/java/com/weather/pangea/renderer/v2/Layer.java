// Stand-in for the Pangea renderer's Layer (not served; no native renderer here): a GPU layer styled through the command queue.
package com.weather.pangea.renderer.v2;

public interface Layer {
    void setOpacity(RendererCommandQueue queue, float opacity);

    void setTileFilter(RendererCommandQueue queue, TileFilter tileFilter);
}
