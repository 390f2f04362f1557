// Stand-in for the Pangea map SDK's ProductInfoBuilder (not served): the metadata and request times a product is built from.
package com.weather.pangea.model.product;

import com.weather.pangea.dal.RequestTime;

import java.util.Collections;
import java.util.List;

public class ProductInfoBuilder {
    public ProductMetaData metaData;
    public List<RequestTime> requestTimes = Collections.emptyList();

    public ProductMetaData getMetaData() {
        return metaData;
    }

    public List<RequestTime> getRequestTimes() {
        return requestTimes;
    }
}
