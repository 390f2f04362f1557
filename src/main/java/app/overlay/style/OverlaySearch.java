/*
 * Hit-tests a screen rectangle against a sequence of search units, consulting them in iterator
 * order. One method returns the first overlay any unit finds. The other lets every unit append its
 * matches to a single list. With no map, neither method touches the iterator.
 */
package app.overlay.style;

import android.graphics.RectF;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.mapbox.renderer.overlay.OverlaySearchUnit;
import com.weather.pangea.model.overlay.Overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class OverlaySearch {
    public static Overlay findFirstOverlay(RectF searchArea, MapboxMap mapboxMap,
                                           Iterator<OverlaySearchUnit> overlayUnits) {
        if (mapboxMap == null) {
            // In this case, we can return early
            return null;
        }
        while (overlayUnits.hasNext()) {
            OverlaySearchUnit overlaySearchUnit = overlayUnits.next();
            Overlay overlay = overlaySearchUnit.findOverlay(mapboxMap, searchArea);
            if (overlay != null) {
                return overlay;
            }
        }
        return null;
    }

    public static List<Overlay> collectOverlays(RectF searchArea, MapboxMap mapboxMap,
                                                Iterator<OverlaySearchUnit> overlayUnits) {
        // The returned empty list is immutable, unlike the ArrayList returned when a map is
        // present.
        if (mapboxMap == null) {
            return Collections.emptyList();
        }
        List<Overlay> result = new ArrayList<>();
        while (overlayUnits.hasNext()) {
            OverlaySearchUnit overlaySearchUnit = overlayUnits.next();
            overlaySearchUnit.collectOverlays(mapboxMap, searchArea, result);
        }
        return result;
    }

  }
