// Stand-in for the Pangea map SDK's ChoroplethRenderer (not served): what draws a choropleth layer, with the members called
// here; no implementation is here, nothing draws.
package com.weather.pangea.render.choropleth;

import android.graphics.RectF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.choropleth.AdministrationLevel;
import com.weather.pangea.layer.choropleth.BoundaryRule;
import com.weather.pangea.layer.choropleth.BoundaryStyle;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.render.Renderer;

import java.util.Collection;
import java.util.List;

public interface ChoroplethRenderer extends Renderer {
    void clearHighlights();

    /** The top region under viewPort, or null. */
    ChoroplethRegion findChoroplethTouchedAt(RectF viewPort);

    List<ChoroplethRegion> findChoroplethsAt(RectF viewPort);

    Collection<BoundaryRule> getBoundaryRules();

    void setBoundaryRules(Collection<BoundaryRule> rules);

    WorldView getWorldView();

    void setWorldView(WorldView worldView);

    void highlight(LatLng location, AdministrationLevel administrationLevel, BoundaryStyle boundaryStyle);
}
