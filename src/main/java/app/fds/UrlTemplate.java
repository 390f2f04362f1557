package app.fds;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.ssds.fds.FdsProductMetaData;
import com.weather.pangea.geom.Tile;
import androidx.core.util.Preconditions;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.TimeRange;

import java.util.Collections;
import java.util.List;

/**
 * Helper class for filling in the keywords of a URL template.
 *
 * <p>The following keywords are supported:
 * <ul><li>{@code {x}} and {@code {y}}: The x and y indices of the tile to be retrieved.</li>
 * <li>{@code {lod}}: The level of detail to retrieve</li>
 * <li>{@code {subdomain}}: The subdomain from which to load images.</li>
 * <li>{@code {apiKey}}: The API key</li>
 * <li>{@code {featureKey}}: The feature identifier</li></ul>
 */
public class UrlTemplate {

   /**
    * Create a new {@code UrlTemplate} from the given url pattern. Templates that do not start
    * with {@code http} are prefixed with {@code https:}.
    *
    * @param urlTemplate the template for the URL
    */
   public UrlTemplate(final String urlTemplate) {
      Preconditions.checkNotNull(urlTemplate, "urlTemplate cannot be null");
      if (!urlTemplate.startsWith("http")) {
         this.url = "https:" + urlTemplate;
      } else {
         this.url = urlTemplate;
      }
   }

   /**
    * Formats a request time as {@code [runTime/]time} or {@code [runTime/]start-end}, followed
    * by {@code :iteration} if present.
    */
   public final CharSequence formatTime(final RequestTime requestTime) {
      // requestTime must not be null. With run time 100, range 200 to 300 and iteration 2 the
      // result is "100/200-300:2"; a lone time of 500 gives "500".
      final TimeRange timeRange = requestTime.getTimeRange();
      final Long iteration = requestTime.getIteration();

      StringBuilder timeString = new StringBuilder();
      Long runtime = requestTime.getRunTime();
      if (runtime != null) {
         timeString.append(runtime);
         timeString.append('/');
      }

      // A time range takes precedence over the single time.
      if (timeRange != null) {
         timeString.append(timeRange.getStart());
         timeString.append('-');
         timeString.append(timeRange.getEnd());
      } else {
         timeString.append(requestTime.getTime());
      }

      if (iteration != null) {
         timeString.append(':');
         timeString.append(iteration);
      }

      return timeString;
   }

   public final List<String> getSubdomains(final ProductMetaData metaData) {
      // Any other metadata type yields no subdomains.
      if (metaData instanceof FdsProductMetaData) {
         return ((FdsProductMetaData)metaData).getSubdomains();
      }
      return Collections.emptyList();
   }

   public String url;

   /**
    * Returns the filled-in URL as a {@code String}
    *
    * @return the full template URL
    */
   public String getUrl() {
      return this.url;
   }

   /**
    * Fills in the {@code apiKey} keyword in the template URL.
    *
    * @param apiKey the {@code apiKey} to use
    * @return this for chaining
    */
   public UrlTemplate replaceApiKey(final CharSequence apiKey) {
      // String.replace substitutes every occurrence. Later calls also scan the values inserted by
      // earlier calls, so call order matters if a value contains a keyword.
      this.url = this.url.replace("{apiKey}", apiKey);
      return this;
   }

   /**
    * Fills in the {@code featureKey} keyword in the template URL.
    *
    * @param featureKey the {@code featureKey} to insert
    * @return this for chaining
    */
   public UrlTemplate replaceFeatureKey(final CharSequence featureKey) {
      this.url = this.url.replace("{featureKey}", featureKey);
      return this;
   }

   /**
    * Fills in the {@code subdomain} keyword.
    *
    * <p>The subdomain is chosen from a hash of the id, tile and time; unlike {@code Random}, it
    * guarantees that the same request gets the same subdomain. Without subdomains the keyword
    * is replaced by an empty string.
    *
    * @param productInfo contains the subdomains (if any) to use
    * @param id the id of the feature
    * @param requestTime the time
    * @param tile the current tile, or null
    * @return this for chaining
    */
   public UrlTemplate chooseSubdomain(final ProductMetaData productInfo, final String id,
                                      final RequestTime requestTime, final Tile tile) {
      final List<String> subdomains = getSubdomains(productInfo);
      final String subdomain;
      // With no subdomains, the keyword is removed and the rest of the host is left as it is.
      if (subdomains.isEmpty()) {
         subdomain = "";
      } else {
         // Combines the id, tile and time with the usual 31 multiplier, so the same id, tile and
         // time pick the same subdomain. With three subdomains and a hash of 7, 7 % 3 = 1 selects
         // the second.
         int hash = id.hashCode();
         hash = 31 * hash + (tile != null ? tile.hashCode() : 0);
         hash = 31 * hash + requestTime.hashCode();
         hash = Math.abs(hash);
         subdomain = subdomains.get(hash % subdomains.size());
      }
      this.url = this.url.replace("{subdomain}", subdomain);
      return this;
   }

   /**
    * Replaces the {@code subdomain} keyword in the template URL.
    *
    * @param productInfo contains the subdomains (if any) to use
    * @param subdomainIndex the subdomain to use
    * @return this for chaining
    */
   public UrlTemplate useSubdomain(final ProductMetaData productInfo, final int subdomainIndex) {
      // The index is not bounded. Out of range, or any index for non-FDS metadata, throws
      // IndexOutOfBoundsException.
      String subdomain = getSubdomains(productInfo).get(subdomainIndex);
      this.url = this.url.replace("{subdomain}", subdomain);
      return this;
   }

   /**
    * Replaces the {@code {x}}, {@code {y}} and {@code {lod}} keywords in the template URL.
    *
    * @param tile the tile whose {@code x} and {@code y} values will be replaced
    * @param zoomOffset the offset to add to the tile zoom to obtain the LOD
    * @return this for chaining
    */
   public UrlTemplate replaceTile(final Tile tile, final int zoomOffset) {
      replaceX(String.valueOf(tile.getX()));
      replaceY(String.valueOf(tile.getY()));
      // The level of detail is the tile zoom plus the offset. Zoom 5 with offset -1 gives "4".
      replaceLod(String.valueOf(tile.getZoom() + zoomOffset));
      return this;
   }

   /**
    * Replaces the given keyword with the formatted request time.
    *
    * @param replacementKey the keyword or parameter to replace
    * @param requestTime the replacement time, formatted by {@link #formatTime(RequestTime)}
    * @return this for chaining
    */
   public UrlTemplate replaceTime(final CharSequence replacementKey,
                                  final RequestTime requestTime) {
      // Used for both {time} and {validTime}; the key is matched literally.
      this.url = this.url.replace(replacementKey, formatTime(requestTime));
      return this;

   }

   /**
    * Replaces the {@code {x}} keyword with the value of the {@code x}
    * parameter.
    *
    * @param x the replacement {@code x} value
    * @return this for chaining
    */
   public UrlTemplate replaceX(final CharSequence x) {
      this.url = this.url.replace("{x}", x);
      return this;
   }

   /**
    * Replaces the {@code {y}} keyword with the value of the {@code y}
    * parameter.
    *
    * @param y the replacement {@code y} value
    * @return this for chaining
    */
   public UrlTemplate replaceY(final CharSequence y) {
      this.url = this.url.replace("{y}", y);
      return this;
   }

   /**
    * Replaces the {@code {lod}} keyword with the value of the {@code lod}
    * parameter.
    *
    * @param lod the replacement {@code lod} value
    * @return this for chaining
    */
   public UrlTemplate replaceLod(final CharSequence lod) {
      this.url = this.url.replace("{lod}", lod);
      return this;
   }

}
