// Stand-in for the Pangea renderer's MessageParser (not served; no native renderer here): reads the renderer's messages; no member is called here.
package com.weather.pangea.renderer.v2;

public interface MessageParser {
}
