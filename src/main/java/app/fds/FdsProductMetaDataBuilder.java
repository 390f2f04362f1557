package app.fds;

import com.weather.pangea.dal.ssds.fds.FdsProductMetaData;
import com.weather.pangea.geom.LatLngBounds;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A builder for FDS product metadata.
 */
public class FdsProductMetaDataBuilder {

   /** The bounds over which data values can usefully be provided. */
   public LatLngBounds coverageBounds;

   /** URL to obtain product data. */
   public String dataUrl;

   /**
    * The refresh check period for the product, in milliseconds.
    */
   public long refreshTimeMs;

   /**
    * URL to obtain static metadata related to a feature produced by this product.
    */
   public String detailsUrl;

   /** The set of subdomains available for Fds's URL. */
   public List<String> subdomains;

   /**
    * The level of detail pyramid for the product.
    */
   public List<Integer> pyramid;

   /**
    * Construct the builder with the default values. The refresh time defaults to -1 and the
    * coverage bounds to the whole world.
    */
   public FdsProductMetaDataBuilder() {
      // Defaults are empty lists, a refresh time of -1 and world coverage, so build needs only the
      // two URLs. The public fields can be assigned directly, which skips the setters' null
      // checks.
      this.subdomains = Collections.emptyList();
      this.pyramid = Collections.emptyList();
      this.refreshTimeMs = -1;
      this.coverageBounds = LatLngBounds.WORLD;
   }

   /**
    * Get the bounds over which data values can usefully be provided.
    *
    * @return The coverage bounds.
    */
   public LatLngBounds getCoverageBounds() {
      // Returns the stored bounds, which are never null unless the public field was assigned null.
      return this.coverageBounds;
   }

   /**
    * Get the URL to obtain product data.
    *
    * @return The product data URL.
    */
   public String getDataUrl() {
      return this.dataUrl;
   }

   /**
    * Get the refresh check period in milliseconds.
    *
    * @return The refresh time, -1 by default.
    */
   public long getRefreshTimeMs() {
      return this.refreshTimeMs;
   }

   /**
    * Get the URL to obtain static metadata related to a feature produced by this product.
    *
    * @return The product details URL.
    */
   public String getDetailsUrl() {
      return this.detailsUrl;
   }

   /**
    * Get a copy of the level of detail pyramid.
    *
    * @return A copy of the level of detail pyramid.
    */
   public List<Integer> getPyramid() {
      // Returns a copy, so changes made by the caller do not reach the builder.
      return new ArrayList<Integer>(this.pyramid);
   }

   /**
    * Get a List of available Fds product subdomains.
    *
    * @return A non-null copy of Fds product subdomains.
    */
   public List<String> getSubdomains() {
      // Copied like the pyramid; never null while only the defaults and setters have set it.
      return new ArrayList<String>(this.subdomains);
   }

   /**
    * Set the bounds over which data values can usefully be provided.
    *
    * @param coverageBounds The lat/long bounds over which data values can be expected.
    * @return A reference to this builder for method call chaining.
    */
   public FdsProductMetaDataBuilder setCoverageBounds(final LatLngBounds coverageBounds) {
      // checkNotNull returns its argument, so a null is rejected here rather than at build time.
      this.coverageBounds = Preconditions.checkNotNull(coverageBounds, "coverageBounds cannot be null");
      return this;
   }

   /**
    * Set the URL to obtain product data.
    *
    * @param dataUrl A URL template, with the {@link UrlTemplate} keywords for URL parameters.
    * @return A reference to this builder for method call chaining.
    */
   public FdsProductMetaDataBuilder setDataUrl(final String dataUrl) {
      this.dataUrl = Preconditions.checkNotNull(dataUrl, "dataUrl cannot be null");
      return this;
   }

   /**
    * Set the refresh check period. By default, this value is -1.
    *
    * @param refreshTimeMs The refresh check period in milliseconds.
    * @return A reference to this builder for method call chaining.
    */
   public FdsProductMetaDataBuilder setRefreshTimeMs(final long refreshTimeMs) {
      // No range check: -1, zero and negative values are stored as given.
      this.refreshTimeMs = refreshTimeMs;
      return this;
   }

   /**
    * Set the URL to obtain static metadata related to a feature produced by this product.
    *
    * @param detailsUrl The URL to obtain static metadata about the product's features.
    * @return A reference to this builder for method call chaining.
    */
   public FdsProductMetaDataBuilder setDetailsUrl(final String detailsUrl) {
      this.detailsUrl = Preconditions.checkNotNull(detailsUrl, "detailsUrl cannot be null");
      return this;
   }

   /**
    * Set the level of detail pyramid.
    *
    * @param pyramid The level of detail pyramid.
    * @return A reference to this builder for method call chaining.
    */
   public FdsProductMetaDataBuilder setPyramid(final List<Integer> pyramid) {
      // The list is copied, so later changes to the caller's list are not seen. A null list throws
      // from the ArrayList constructor.
      this.pyramid = new ArrayList<Integer>(pyramid);
      return this;
   }

   /**
    * Set the subdomains available for this product.
    *
    * @param subdomains The list of subdomains available for Fds's URL templates
    * @return A reference to this builder for method call chaining.
    */
   public FdsProductMetaDataBuilder setSubdomains(final List<String> subdomains) {
      // Same copying rule as setPyramid.
      this.subdomains = new ArrayList<String>(subdomains);
      return this;
   }

   /**
    * Build a new Fds product metadata object.
    *
    * @return The new product metadata instance.
    */
   public FdsProductMetaData build() {
      // Only the two URLs are checked, since the other fields start with defaults.
      Preconditions.checkState(this.dataUrl != null, "cannot build fds product metadata without a dataUrl");
      Preconditions.checkState(this.detailsUrl != null,
            "cannot build fds product metadata without a detailsUrl");
      return new FdsProductMetaData(this);
   }
}
