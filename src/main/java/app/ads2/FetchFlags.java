/*
 * Holds config flags with gads: keys for content fetching, each built by ConfigFlag.ofLong or
 * ofBoolean from its key and default value. The fields are static but not final.
 */
package app.ads2;

public final class FetchFlags {
    public static ConfigFlag<Long> contentAgeWeight = ConfigFlag.ofLong("gads:content_age_weight", 1L);
    public static ConfigFlag<Boolean> enableContentFetching = ConfigFlag.ofBoolean("gads:enable_content_fetching", true);
    public static ConfigFlag<Long> fingerprintNumber = ConfigFlag.ofLong("gads:fingerprint_number", 10L);
    public static ConfigFlag<Long> contentLengthWeight = ConfigFlag.ofLong("gads:content_length_weight", 1L);
    public static ConfigFlag<Long> minContentLength = ConfigFlag.ofLong("gads:min_content_len", 11L);
    public static ConfigFlag<Long> sleepSeconds = ConfigFlag.ofLong("gads:sleep_sec", 10L);
}
