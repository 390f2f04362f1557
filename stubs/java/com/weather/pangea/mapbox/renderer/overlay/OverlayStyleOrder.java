// Stand-in for the Pangea map SDK's OverlayStyleOrder (not served): the order, bottom first, in which the kinds of
// overlay layers are drawn, fixed when it is made; it keeps the change listener that OverlayLayers sets.
package com.weather.pangea.mapbox.renderer.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OverlayStyleOrder {
    public interface ChangeListener {
        void onOrderChanged();
    }

    private final List<OverlayStyleType> order;
    private ChangeListener changeListener;

    public OverlayStyleOrder(List<OverlayStyleType> order) {
        this.order = new ArrayList<>(order);
    }

    public List<OverlayStyleType> getOrder() {
        return Collections.unmodifiableList(order);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
