// Stand-in for the Pangea map SDK's RendererCommandQueue (not served): the native renderer v2's command queue, as a type
// only; no member is called here and nothing is queued or drawn (the native renderer is not rebuilt).
package com.weather.pangea.renderer.v2;

public class RendererCommandQueue {
}
