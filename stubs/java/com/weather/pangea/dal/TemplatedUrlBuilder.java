// Stand-in for the Pangea map SDK's TemplatedUrlBuilder (not served): fills a product's URL template for one request.
package com.weather.pangea.dal;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.model.product.ProductInfo;

public interface TemplatedUrlBuilder {
    TemplatedUrlBuilder addTemplatedDataUrl(ProductInfo toAdd);

    TemplatedUrlBuilder setId(String id);

    TemplatedUrlBuilder setParameter(String param, String value);

    TemplatedUrlBuilder setRequestTime(RequestTime requestTime);

    TemplatedUrlBuilder setTile(Tile tile);

    TemplatedUrlBuilder addExtraDimension(String dimensionName, String value);

    String build();
}
