// Stand-in for the Pangea map SDK's Range (not served): a closed range from lower to upper.
package com.weather.pangea.util;

public final class Range<T extends Comparable<? super T>> {
    public Range(T lower, T upper) {
    }
}
