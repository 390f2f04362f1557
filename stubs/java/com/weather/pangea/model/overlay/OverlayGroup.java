// Stand-in for the Pangea map SDK's OverlayGroup (not served): overlays shown and handled as one.
package com.weather.pangea.model.overlay;

import java.util.ArrayList;
import java.util.List;

public class OverlayGroup extends AbstractOverlay {
    private final List<Overlay> overlays;

    public OverlayGroup(List<? extends Overlay> overlays) {
        this.overlays = new ArrayList<>(overlays);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }
}
