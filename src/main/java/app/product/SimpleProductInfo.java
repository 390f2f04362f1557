/*
 * Holds a product's metadata and request times, read once from a ProductInfoBuilder, and answers
 * ProductInfo queries from those two fields. Level-of-detail choice and smoothing are handed to
 * ProductInfoHelper, while equality and hashing combine both fields.
 */
package app.product;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductInfoBuilder;
import com.weather.pangea.model.product.ProductMetaData;

import java.util.List;

/**
 * A simple implementation of a {@link ProductInfo} instance.
 */
public class SimpleProductInfo implements ProductInfo {

   /**
    * The product metadata object.
    */
   public final ProductMetaData metaData;

   /**
    * All of the product's request times.
    */
   public final List<RequestTime> requestTimes;

   /**
    * Create a new product instance.
    *
    * @param builder The builder with which this instance is to be constructed.
    */
   public SimpleProductInfo(final ProductInfoBuilder builder) {
      this.metaData = builder.getMetaData();
      this.requestTimes = builder.getRequestTimes();
   }

   @Override
   public ProductInfo addSmoothingSupport() {
      // ProductInfoHelper.withSmoothing returns its argument, so this returns this same instance.
      return ProductInfoHelper.withSmoothing(this);
   }

   @Override
   public boolean equals(final Object other) {
      // Matches only another object of exactly this class, not a subclass, with equal metadata and
      // request times.
      return this == other || other != null && SimpleProductInfo.class.equals(other.getClass()) &&
         this.metaData.equals(((SimpleProductInfo) other).metaData) &&
         this.requestTimes.equals(((SimpleProductInfo) other).requestTimes);
   }

   @Override
   public ProductMetaData getMetaData() {
      return metaData;
   }

   @Override
   public int getDownloadLevelOfDetail(final int forZoom, final int zoomAdjustment) {
      // Example: forZoom 5, adjustment 1 and 512-pixel tiles give level 6, lowered to 5, then the
      // largest pyramid entry not above 5.
      return ProductInfoHelper.pickLevelOfDetail(this, forZoom, zoomAdjustment);
   }

   @Override
   public List<RequestTime> getRequestTimes(final ProductIdentifier productId) {
      // The product identifier is ignored, so every call returns the same stored list.
      return requestTimes;
   }

   @Override
   public int hashCode() {
      return this.metaData.hashCode() * 31 + this.requestTimes.hashCode();
   }

   @Override
   public String toString() {
      return "SimpleProductInfo{" +
         "metaData=" + metaData +
         ", requestTimes=" + requestTimes +
         '}';
   }

}
