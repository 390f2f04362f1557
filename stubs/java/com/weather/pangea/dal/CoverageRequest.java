// Stand-in for the Pangea map SDK's CoverageRequest (not served): asks for the tile coverage of a product's download unit.
package com.weather.pangea.dal;

import com.weather.pangea.model.product.ProductInfo;

public class CoverageRequest {
    private final ProductInfo productInfo;

    public CoverageRequest(ProductInfo productInfo, TileDownloadUnit downloadUnit) {
        this.productInfo = productInfo;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }
}
