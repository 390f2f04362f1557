// Stand-in for the Pangea map SDK's renderer v2 native bridge (not served; the native renderer is not rebuilt): the
// JNA binding as a type only. No native library is loaded, so INSTANCE is null and nothing here calls through it.
package com.weather.pangea.renderer.v2;

import com.sun.jna.Library;

public interface Bridge extends Library {
    Bridge INSTANCE = null;
}
