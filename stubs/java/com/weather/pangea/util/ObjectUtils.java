// Stand-in for the Pangea map SDK's ObjectUtils (not served): null-safe equality.
package com.weather.pangea.util;

public final class ObjectUtils {
    private ObjectUtils() {}

    /** Whether both are null or first equals second. */
    public static boolean equalsWithNull(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
