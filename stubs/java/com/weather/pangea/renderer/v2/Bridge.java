// Stand-in for the Pangea renderer's native Bridge (not served; no native renderer here): the one instance, loading nothing.
package com.weather.pangea.renderer.v2;

public final class Bridge {
    public static final Bridge INSTANCE = new Bridge();

    private Bridge() {
    }
}
