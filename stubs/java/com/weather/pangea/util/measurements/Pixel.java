// Stand-in for the Pangea map SDK's Pixel (not served): a length in screen pixels.
package com.weather.pangea.util.measurements;

public final class Pixel {
    private final float value;

    public Pixel(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
