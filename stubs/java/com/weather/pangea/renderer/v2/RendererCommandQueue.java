// Stand-in for the Pangea renderer's RendererCommandQueue (not served): where renderer commands are written; no member is called here.
package com.weather.pangea.renderer.v2;

public interface RendererCommandQueue {
}
