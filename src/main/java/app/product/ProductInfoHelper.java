package app.product;

import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductMetaData;

/**
 * Helper class for implementing common behaviour for {@link ProductInfo}
 * implementations.
 */
public final class ProductInfoHelper {

    /**
     * Smoothing support; the product is returned unchanged.
     *
     * @param productInfo A default product.
     * @return The same product.
     */
    public static ProductInfo withSmoothing(final ProductInfo productInfo) {
       // The same instance is returned and nothing is added.
       return productInfo;
    }

    /**
     * Pick a level of detail for downloading this product.
     *
     * @param productInfo    The product info object for which the details are to be used.
     * @param forZoom        The level of detail needed for the zoom level that we're currently
     *                       viewing.
     * @param zoomAdjustment The client-provided zoom adjustment.
     * @return The chosen zoom level for that product, or -1 if there is no appropriate zoom level.
     */
    public static int pickLevelOfDetail(final ProductInfo productInfo,
                                        final int forZoom, final int zoomAdjustment) {
        // Zoom 6 with adjustment -2 gives 4, and 512-pixel tiles make it 3. A pyramid of [0, 2, 5]
        // then yields 2, the last entry not above 3.
        int level = Math.max(0, forZoom + zoomAdjustment);
        final ProductMetaData metaData = productInfo.getMetaData();
        if (metaData.getTileWidth() >= 512) {
            // Tiles of 512 pixels or wider use one level less
            level--;
        }
        // With wide tiles a level of 0 drops to -1, so any minimum of 0 or more returns -1.
        if (metaData.getMinimumLevelOfDetail() > level) {
            return -1;
        } else {
            for (int i = metaData.getPyramid().size() - 1; i >= 0; i--) {
                if (metaData.getPyramid().get(i) <= level) {
                    return metaData.getPyramid().get(i);
                }
            }
        }

        // Reached only when no pyramid entry is at or below the level. The pyramid must then be
        // non-empty.
        return metaData.getPyramid().get(0);
    }

}
