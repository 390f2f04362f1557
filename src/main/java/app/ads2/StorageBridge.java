/*
 * Keyed storage of cache entries and boolean flags, with a separate commit call.
 */
package app.ads2;

public interface StorageBridge {
    CacheEntry readEntry(String key);

    void commit();

    void writeEntry(String key, CacheEntry value);

    void writeFlag(String key, boolean flag);
}
