// Stand-in for the Pangea map SDK's Renderer (not served): what draws a layer; no member is called here, nothing draws.
package com.weather.pangea.render;

public interface Renderer {
}
