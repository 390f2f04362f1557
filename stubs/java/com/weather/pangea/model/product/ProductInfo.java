// Stand-in for the Pangea map SDK's ProductInfo (not served): a data product, with the members called here.
package com.weather.pangea.model.product;

import com.weather.pangea.dal.RequestTime;

import java.util.List;

public interface ProductInfo {
    ProductMetaData getMetaData();

    /** This product able to be drawn smoothed (between its times). */
    ProductInfo addSmoothingSupport();

    /** The level of detail to download for a zoom level, or -1 if there is none. */
    int getDownloadLevelOfDetail(int forZoom, int zoomAdjustment);

    /** The times the product can be requested for. */
    List<RequestTime> getRequestTimes(ProductIdentifier productId);
}
