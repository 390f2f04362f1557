package app.fds;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TemplatedUrlBuilder;
import com.weather.pangea.geom.Tile;
import androidx.core.util.Preconditions;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductMetaData;

import java.util.HashMap;
import java.util.Map;

import urls.ExtraDimensions;

import okhttp3.HttpUrl;

/**
 * A {@code TemplatedUrlBuilder} for FDS products.
 *
 * <p>The built URL fills the keywords supported by {@link UrlTemplate} and adds a
 * {@code tile-size} query parameter along with any parameters that were set.</p>
 */
public class FdsTemplatedUrlBuilder implements TemplatedUrlBuilder {

   /** The product API URL template value. */
   public final String productUrl;

   /** The API key to embed in the product URL. */
   public final String apiKey;

   /** A zoom offset added to the tile zoom to obtain the level of detail. */
   public final int zoomOffset;

   /** The product metadata, including the available subdomains. */
   public final ProductMetaData metaData;

   /** The time for which a display is requested. */
   public RequestTime requestTime;

   /** A tile for which a display is requested. */
   public Tile tile;

   /** The FDS feature identifier. */
   public String id = "0";

   /** Extra query parameters appended to the built URL. */
   public final Map<String, String> parameters = new HashMap<String, String>();

   /**
    * Create the {@code TemplatedUrlBuilder} with the given product data.
    *
    * @param productUrl The URL containing keywords for URL parameters, as supported by
    * {@link UrlTemplate}.
    * @param apiKey The API key to embed in the product URL.
    * @param zoomOffset A zoom offset added to the tile zoom to obtain the level of detail.
    * @param productInfo Product info whose metadata describes the subdomains to use.
    */
   public FdsTemplatedUrlBuilder(final String productUrl, final String apiKey,
                                 final int zoomOffset, final ProductInfo productInfo) {
      // productUrl, apiKey and productInfo must be non-null. Only the metadata of productInfo is
      // kept.
      this.productUrl = Preconditions.checkNotNull(productUrl, "productUrl cannot be null");
      this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
      this.zoomOffset = zoomOffset;
      Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
      this.metaData = productInfo.getMetaData();
   }

   @Override
   public FdsTemplatedUrlBuilder addTemplatedDataUrl(final ProductInfo toAdd) {
      // One product per URL only: this always throws.
      throw new UnsupportedOperationException("FDS does not support aggregate calls");
   }

   @Override
   public FdsTemplatedUrlBuilder setId(final String id) {
      // A null id throws from isEmpty, and an empty id is rejected. The id starts as "0".
      Preconditions.checkArgument(!id.isEmpty(), "id cannot be empty");
      this.id = id;
      return this;
   }

   @Override
   public String build() {
      // The request time must be set before build, because formatTime reads it, and so does the
      // subdomain hash when there are subdomains. The subdomain is chosen from the raw id before
      // the feature key is filled in.
      UrlTemplate template = new UrlTemplate(this.productUrl)
            .chooseSubdomain(this.metaData, this.id, this.requestTime, this.tile)
            .replaceFeatureKey(this.id).replaceApiKey(this.apiKey)
            .replaceTime("{time}", this.requestTime)
            .replaceTime("{validTime}", this.requestTime);
      // Without a tile, the {x}, {y} and {lod} keywords stay in the URL.
      if (this.tile != null) {
         template.replaceTile(this.tile, this.zoomOffset);
      }

      final String url = template.getUrl();

      // If the filled URL does not parse, it is returned as is, without tile-size or the extra
      // parameters.
      HttpUrl httpUrl = HttpUrl.parse(url);
      if (httpUrl != null) {
         HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
         urlBuilder.addQueryParameter("tile-size", "512");
         // HashMap order is unspecified, so the order of parameters in the URL may vary.
         // addQueryParameter appends, so a parameter named tile-size adds a second value.
         for (final Map.Entry<String, String> entry : parameters.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
         }
         return urlBuilder.build().toString();
      }

      return url;
   }

   @Override
   public FdsTemplatedUrlBuilder setParameter(String param, String value) {
      parameters.put(param, value);
      return this;
   }

   @Override
   public FdsTemplatedUrlBuilder setRequestTime(final RequestTime requestTime) {
      this.requestTime = requestTime;
      return this;
   }

   @Override
   public FdsTemplatedUrlBuilder setTile(final Tile tile) {
      this.tile = tile;
      return this;
   }

   @Override
   public TemplatedUrlBuilder addExtraDimension(final String dimensionName, final String value) {
      return ExtraDimensions.add(this, dimensionName, value);
   }

}
