/*
 * Extends fx with access to response headers as a map from name to value list.
 */
package app.ads2;

import com.google.android.gms.internal.ads.fx;

import java.util.List;
import java.util.Map;

/**
 * Exposes response headers.
 */
public interface ResponseHeadersHolder extends fx {
    Map<String, List<String>> getHeaders();
}
