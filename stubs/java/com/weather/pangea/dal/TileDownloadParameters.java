// Stand-in for the Pangea map SDK's TileDownloadParameters (not served): what one tile download asks for, with the members called here.
package com.weather.pangea.dal;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.model.product.ProductInfo;

public class TileDownloadParameters {
    private final Tile tile;
    private final ProductInfo productInfo;
    private final TileDownloadUnit productDownloadUnit;
    private final LatLngBounds layerBounds;

    public TileDownloadParameters(Tile tile, ProductInfo productInfo, TileDownloadUnit productDownloadUnit,
                                  LatLngBounds layerBounds) {
        this.tile = tile;
        this.productInfo = productInfo;
        this.productDownloadUnit = productDownloadUnit;
        this.layerBounds = layerBounds;
    }

    public Tile getTile() {
        return tile;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    /** The download unit (product and time) the tile belongs to. */
    public TileDownloadUnit getProductDownloadUnit() {
        return productDownloadUnit;
    }

    /** The area the layer shows; tiles outside it are not needed. */
    public LatLngBounds getLayerBounds() {
        return layerBounds;
    }
}
