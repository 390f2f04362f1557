/*
 * Copies twelve values from a ProductMetaDataBuilder into final fields and serves them through the
 * ProductMetaData getters. equals and hashCode cover all twelve fields. Of these, only coverageUrl
 * and detailsUrl are handled as possibly null; the other object fields are dereferenced directly.
 * Equal instances therefore always hash alike.
 */
package app.product;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.ProductMetaDataBuilder;
import com.weather.pangea.util.ObjectUtils;

import java.util.List;

/**
 * A simple implementation of a {@link ProductMetaData} instance.
 */
public class SimpleProductMetaData implements ProductMetaData {

   public final LatLngBounds coverageBounds;

   public final String coverageUrl;

   public final String dataUrl;

   public final String detailsUrl;

   public final int maximumLevelOfDetail;

   /**
    * ProductInfoHelper.pickLevelOfDetail returns -1 when the adjusted level falls below this
    * value.
    */
   public final int minimumLevelOfDetail;

   /**
    * pickLevelOfDetail scans this list from its end and takes the last entry not above the level.
    * If none qualifies, it falls back to the first entry.
    */
   public final List<Integer> pyramid;

   public final long refreshTimeMs;

   public final int tileHeight;

   /**
    * A width of 512 or more makes pickLevelOfDetail lower the requested level by one.
    */
   public final int tileWidth;

   public final long validBackward;

   public final long validForward;

   /**
    * Create a new metadata instance.
    *
    * @param builder The builder with which this instance is to be constructed.
    */
   public SimpleProductMetaData(final ProductMetaDataBuilder builder) {
      this.dataUrl = builder.getDataUrl();
      this.coverageUrl = builder.getCoverageUrl();
      this.detailsUrl = builder.getDetailsUrl();
      this.refreshTimeMs = builder.getRefreshTimeMs();
      this.validBackward = builder.getValidBackward();
      this.validForward = builder.getValidForward();
      this.minimumLevelOfDetail = builder.getMinimumLevelOfDetail();
      this.maximumLevelOfDetail = builder.getMaximumLevelOfDetail();
      this.pyramid = builder.getPyramid();
      this.tileWidth = builder.getTileWidth();
      this.tileHeight = builder.getTileHeight();
      this.coverageBounds = builder.getCoverageBounds();
   }

   @Override
   public boolean equals(final Object other) {
      // Primitive fields are compared before the object fields. The class check excludes
      // subclasses, keeping the comparison symmetric.
      return this == other || other != null && SimpleProductMetaData.class.equals(other.getClass()) &&
         this.refreshTimeMs == ((SimpleProductMetaData) other).refreshTimeMs &&
         this.validBackward == ((SimpleProductMetaData) other).validBackward &&
         this.validForward == ((SimpleProductMetaData) other).validForward &&
         this.minimumLevelOfDetail == ((SimpleProductMetaData) other).minimumLevelOfDetail &&
         this.maximumLevelOfDetail == ((SimpleProductMetaData) other).maximumLevelOfDetail &&
         this.tileWidth == ((SimpleProductMetaData) other).tileWidth &&
         this.tileHeight == ((SimpleProductMetaData) other).tileHeight &&
         this.dataUrl.equals(((SimpleProductMetaData) other).dataUrl) &&
         this.coverageBounds.equals(((SimpleProductMetaData) other).coverageBounds) &&
         ObjectUtils.equalsWithNull(this.coverageUrl, ((SimpleProductMetaData) other).coverageUrl) &&
         this.pyramid.equals(((SimpleProductMetaData) other).pyramid) &&
         ObjectUtils.equalsWithNull(this.detailsUrl, ((SimpleProductMetaData) other).detailsUrl);
   }

   @Override
   public LatLngBounds getCoverageBounds() {
      return this.coverageBounds;
   }

   @Override
   public String getCoverageUrl() {
      return this.coverageUrl;
   }

   @Override
   public String getDataUrl() {
      return this.dataUrl;
   }

   @Override
   public String getDetailsUrl() {
      return this.detailsUrl;
   }

   @Override
   public int getMaximumLevelOfDetail() {
      return this.maximumLevelOfDetail;
   }

   @Override
   public int getMinimumLevelOfDetail() {
      return this.minimumLevelOfDetail;
   }

   @Override
   public List<Integer> getPyramid() {
      // Returns the stored list itself, as handed over by the builder.
      return this.pyramid;
   }

   @Override
   public long getRefreshTimeMs() {
      return this.refreshTimeMs;
   }

   @Override
   public int getTileHeight() {
      return this.tileHeight;
   }

   @Override
   public int getTileWidth() {
      return this.tileWidth;
   }

   @Override
   public long getValidBackward() {
      return this.validBackward;
   }

   @Override
   public long getValidForward() {
      return this.validForward;
   }

   @Override
   public int hashCode() {
      // A null URL contributes 0, so two instances with null in the same URL field hash alike.
      int hashCode = this.dataUrl.hashCode() * 31 +
         (this.coverageUrl == null ? 0 : this.coverageUrl.hashCode());
      hashCode = 31 * hashCode + (this.detailsUrl == null ? 0 : this.detailsUrl.hashCode());
      // Folds the 64-bit value into an int by XORing its high and low halves. For example,
      // 4294967297 has high half 1 and low half 1, which yields 0.
      hashCode = 31 * hashCode + (int) (this.refreshTimeMs ^ (this.refreshTimeMs >>> 32));
      hashCode = 31 * hashCode + (int) (this.validBackward ^ (this.validBackward >>> 32));
      hashCode = 31 * hashCode + (int) (this.validForward ^ (this.validForward >>> 32));
      hashCode = 31 * hashCode + this.minimumLevelOfDetail;
      hashCode = 31 * hashCode + this.maximumLevelOfDetail;
      // List hashing depends on element order, matching List.equals in the equals method.
      hashCode = 31 * hashCode + this.pyramid.hashCode();
      hashCode = 31 * hashCode + this.tileWidth;
      hashCode = 31 * hashCode + this.tileHeight;
      hashCode = 31 * hashCode + this.coverageBounds.hashCode();
      return hashCode;
   }

   @Override
   public String toString() {
      // The three URLs are wrapped in quotes, and a null URL prints as null inside them.
      return "SimpleProductMetaData{" +
         "dataUrl='" + dataUrl + '\'' +
         ", coverageUrl='" + coverageUrl + '\'' +
         ", detailsUrl='" + detailsUrl + '\'' +
         ", refreshTimeMs=" + refreshTimeMs +
         ", validBackward=" + validBackward +
         ", validForward=" + validForward +
         ", minimumLevelOfDetail=" + minimumLevelOfDetail +
         ", maximumLevelOfDetail=" + maximumLevelOfDetail +
         ", pyramid=" + pyramid +
         ", tileWidth=" + tileWidth +
         ", tileHeight=" + tileHeight +
         ", coverageBounds=" + coverageBounds +
         '}';
   }

}
