// Stand-in for the Google Cast sender framework (not served): a cast item's metadata, a plain map of string keys.
package com.google.android.gms.cast;

import java.util.HashMap;
import java.util.Map;

public class MediaMetadata {
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final Map<String, String> values = new HashMap<>();

    public String getString(String key) {
        return values.get(key);
    }
}
