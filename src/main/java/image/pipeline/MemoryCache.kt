package image.pipeline

import android.graphics.Bitmap
import app.bitmap.ReferenceCounter

/** An in-memory cache. */
interface MemoryCache {

    /** Gets the [MemoryCacheValue] associated with [key], or null if it does not exist. */
    operator fun get(key: MemoryCacheKey): MemoryCacheValue?

    /** Set the value for [key]. */
    operator fun set(key: MemoryCacheKey, bitmap: Bitmap, isSampled: Boolean)

    /** Trim the memory cache for the given [level]. */
    fun trimMemory(level: Int)


    /** Picks a strong cache when [maxSize] is positive, otherwise a weak-only or an empty one. */
    companion object Factory {

        operator fun invoke(
            weakMemoryCache: WeakMemoryCache,
            referenceCounter: ReferenceCounter,
            maxSize: Int,
            eventListener: EventListener?
        ): MemoryCache {
            // A zero or negative maxSize never builds a strong cache, so only the weak one, if
            // real, can hold entries.
            return if (maxSize > 0) {
                StrongMemoryCache(weakMemoryCache, referenceCounter, maxSize, eventListener)
            } else if (weakMemoryCache is RealWeakMemoryCache) {
                // Any other WeakMemoryCache here yields EmptyMemoryCache, so get always misses.
                WeakMemoryCacheAdapter(weakMemoryCache)
            } else {
                EmptyMemoryCache
            }
        }
    }
}
