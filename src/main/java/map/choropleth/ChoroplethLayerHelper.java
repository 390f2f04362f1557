/*
 * Static helpers that carry out ChoroplethLayer operations by forwarding each call to the layer's
 * renderer; ChoroplethLayerImpl passes itself to these for every highlight, hit-test,
 * boundary-rule and world-view call.
 */
package map.choropleth;

import android.graphics.RectF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.choropleth.AdministrationLevel;
import com.weather.pangea.layer.choropleth.BoundaryStyle;
import com.weather.pangea.layer.choropleth.ChoroplethLayer;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.render.Renderer;

import java.util.Collection;
import java.util.List;

public final class ChoroplethLayerHelper {
    public static void clearHighlights(ChoroplethLayer layer){
        // Goes through getRenderer rather than the layer's own clearHighlights, because
        // ChoroplethLayerImpl.clearHighlights calls back into this method; calling the layer
        // instead would recurse without end. The other helpers follow the same rule.
        layer.getRenderer().clearHighlights();
    }

    public static ChoroplethRegion findChoroplethTouchedAt(ChoroplethLayer layer, RectF viewPort){
        // Returns null for a layer that is not clickable without asking the renderer, so touches
        // on such a layer never resolve to a region; findChoroplethsAt below has no such check.
        return layer.isClickable() ? layer.getRenderer().findChoroplethTouchedAt(viewPort) : null;
    }

    public static List findChoroplethsAt(ChoroplethLayer layer, RectF viewPort){
        return layer.getRenderer().findChoroplethsAt(viewPort);
    }

    public static Collection getBoundaryRules(ChoroplethLayer layer){
        return layer.getRenderer().getBoundaryRules();
    }

    public static Renderer getRenderer(ChoroplethLayer layer) {
        return layer.getRenderer();
    }

    public static WorldView getWorldView(ChoroplethLayer layer){
        return layer.getRenderer().getWorldView();
    }

    /**
     * Highlight the choropleths found at the given location.
     * @param location
     * The geographic location to search for choropleths.
     * @param administrationLevel
     * The level of the hierarchy to highlight.
     * @param boundaryStyle
     * The boundaryStyle to apply to a highlighted choropleth.
     */
    public static void highlight(
            ChoroplethLayer layer,
            LatLng location,
            AdministrationLevel administrationLevel,
            BoundaryStyle boundaryStyle){
        layer.getRenderer().highlight(location, administrationLevel, boundaryStyle);
    }

    /**
     * The collection is passed on as given; BoundaryDefaults.createDefaultRules supplies one that
     * cannot be modified.
     */
    public static void setBoundaryRules(ChoroplethLayer layer, Collection rules){
        layer.getRenderer().setBoundaryRules(rules);
    }

    public static void setWorldView(ChoroplethLayer layer, WorldView worldView){
        layer.getRenderer().setWorldView(worldView);
    }
}
