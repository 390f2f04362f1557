package image.pipeline

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key as MemoryCacheKey
import coil.memory.MemoryCache.Value as MemoryCacheValue

/**
 * Weak counterpart of MemoryCache whose set also takes the entry size.
 */
interface WeakMemoryCache {

    /** Gets the [MemoryCacheValue] associated with [key], or null if it does not exist. */
    operator fun get(key: MemoryCacheKey): MemoryCacheValue?

    /** Set the value for [key]. */
    operator fun set(key: MemoryCacheKey, bitmap: Bitmap, isSampled: Boolean, size: Int)

    /**
     * Checks by bitmap instance rather than by key.
     */
    fun contains(bitmap: Bitmap): Boolean

    /** Trim the memory cache for the given [level]. */
    fun trimMemory(level: Int)
}
