/*
 * Contract for building and restyling the Mapbox layers of one overlay type: style creates layers
 * bound to a source and filter, updateStyling reapplies properties to those layers, and setOpacity
 * sets the renderer-wide opacity.
 */
package app.overlay.style;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.weather.pangea.model.overlay.Overlay;

import java.util.List;

public interface OverlayRenderer2<OverlayT extends Overlay> {
    boolean isVisible(OverlayT overlay, float opacity);
    List<Layer> style(OverlayT t,Style mapStyle,String sourceId, Expression filter);
    void updateStyling( OverlayT t, List<Layer> layers,Style mapStyle);
    void setOpacity(float opacity);

}
