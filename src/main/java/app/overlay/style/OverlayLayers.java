/*
 * Ties one overlay to the Mapbox layers that draw it and to the GeoJSON feature carrying its
 * properties. A renderer creates and restyles the layers. The layers are wrapped in a single node
 * that is attached to or detached from a LayerGroup. The feature is put into the shared
 * FeatureSource only while that node has a parent. So create prepares the feature without adding
 * it, and addTo adds it after attaching the node.
 */
package app.overlay.style;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupItem;
import com.weather.pangea.mapbox.LayerGroupNode;
import com.weather.pangea.model.overlay.Overlay;

import java.util.Collections;
import java.util.List;

public class OverlayLayers {
    public final List<Layer> layers;
    public Feature feature;
    public final LayerGroupNode node;

    /**
     * Exactly one layer becomes a bare LayerGroupItem. Zero or several layers are wrapped in a
     * LayerGroup, so empty() yields an empty group.
     */
    public OverlayLayers(List<Layer> layers) {
        this.layers = Collections.unmodifiableList(layers);
        if (layers.size() == 1) {
            node = new LayerGroupItem(layers.get(0));
        } else {
            LayerGroup group = new LayerGroup();
            for (Layer layer : layers) {
                group.add(new LayerGroupItem(layer));
            }
            node = group;
        }
    }

    public static OverlayLayers create(Overlay overlay, Style style, String sourceId,
                                  FeatureSource featureSource, OverlayRenderer2<Overlay> renderer) {

        // The filter matches only features whose overlayId property equals this overlay's id, so
        // the layers draw just this overlay's feature from the shared source.
        Expression filter = Expression.eq(Expression.get("overlayId"), overlay.getId());
        List<Layer> layers = renderer.style(overlay, style, sourceId, filter);
        OverlayLayers overlayLayers = new OverlayLayers(layers);
        overlayLayers.updateFeature(overlay, featureSource);
        return overlayLayers;
    }

    public static OverlayLayers empty() {
        return new OverlayLayers(Collections.<Layer>emptyList());
    }


    /**
     * Removes and re-adds the current feature. Before any feature exists, it does nothing.
     */
    public void refreshFeature(FeatureSource featureSource) {
        if (feature != null) {
            featureSource.removeFeature(feature);
            featureSource.addFeature(feature);
        }
    }

    public void addTo(LayerGroup group, FeatureSource featureSource) {
        group.add(node);
        refreshFeature(featureSource);
    }

    /**
     * The previous feature is removed before being replaced. The new one enters the source only if
     * the node is already attached; otherwise addTo adds it later.
     */
    public final void updateFeature(Overlay overlay, FeatureSource featureSource) {
        removeFeature(featureSource);
        feature = GeoJsonGenerator.toFeatureWithProperties(overlay);
        if (node.getParent() != null) {
            featureSource.addFeature(feature);
        }
    }

    /**
     * The cast holds only when the node is a LayerGroup, which is when the layer count was not
     * exactly one.
     */
    public LayerGroup getGroup() {
        return (LayerGroup) node;
    }

    public List<String> getLayerIds() {
        return node.getIds();
    }

    public void removeFeature(FeatureSource featureSource) {
        if (feature != null) {
            featureSource.removeFeature(feature);
        }
    }

    /**
     * Detaches the layer node and removes the feature from the source. The feature field itself is
     * kept.
     */
    public void remove(FeatureSource featureSource) {
        node.remove();
        removeFeature(featureSource);
    }

    /**
     * Rebuilds the feature and restyles the existing layers. restyle does the styling part only.
     */
    public void update(Overlay overlay, Style style, FeatureSource featureSource, OverlayRenderer2<Overlay> renderer) {
        updateFeature(overlay, featureSource);
        renderer.updateStyling(overlay, layers, style);
    }

    public void restyle(Overlay overlay, Style style, OverlayRenderer2<Overlay> renderer) {
        renderer.updateStyling(overlay, layers, style);
    }
}
