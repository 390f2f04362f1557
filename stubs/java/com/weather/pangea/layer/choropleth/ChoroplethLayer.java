// Stand-in for the Pangea map SDK's ChoroplethLayer (not served): a layer of coloured regions, with the members called here.
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.render.choropleth.ChoroplethRenderer;

public interface ChoroplethLayer {
    ChoroplethRenderer getRenderer();

    boolean isClickable();
}
