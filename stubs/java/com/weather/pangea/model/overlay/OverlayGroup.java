// Stand-in for the Pangea map SDK's OverlayGroup (not served): overlays shown and handled as one.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.ArrayList;
import java.util.List;

public class OverlayGroup extends AbstractOverlay {
    private final List<Overlay> overlays;

    public OverlayGroup(String id, List<? extends Overlay> overlays) {
        super(id, pointsOf(overlays));
        this.overlays = new ArrayList<>(overlays);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    private static List<LatLng> pointsOf(List<? extends Overlay> overlays) {
        List<LatLng> points = new ArrayList<>();
        for (Overlay overlay : overlays) {
            points.addAll(overlay.getGeoPoints());
        }
        return points;
    }
}
