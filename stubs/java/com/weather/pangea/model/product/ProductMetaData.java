// Stand-in for the Pangea map SDK's ProductMetaData (not served): a product's description, with the member called here.
package com.weather.pangea.model.product;

import com.weather.pangea.geom.LatLngBounds;

public interface ProductMetaData {
    /** The area the product has data for. */
    LatLngBounds getCoverageBounds();
}
