// Stand-in for the Pangea map SDK's SymbolCache (not served): names the style image of each overlay icon, one name
// per icon until the style goes (reset) or the cache is done (destroy). Icons carry no pixels in the stand-in
// model, so no image is added to the style: nothing draws.
package com.weather.pangea.mapbox.renderer.internal;

import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.model.overlay.Icon;

import java.util.IdentityHashMap;
import java.util.Map;

public class SymbolCache {
    private final Map<Icon, String> names = new IdentityHashMap<>();

    /** The image name that style layers use for icon. */
    public String getImage(Icon icon, Style style) {
        String name = names.get(icon);
        if (name == null) {
            name = "pangea-symbol-" + names.size();
            names.put(icon, name);
        }
        return name;
    }

    /** The style went away: names are given anew. */
    public void reset() {
        names.clear();
    }

    public void destroy() {
        names.clear();
    }
}
