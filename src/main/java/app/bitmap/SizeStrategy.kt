/*
 * Pools bitmaps by byte size so that a request can reuse any bitmap that is large enough. put
 * files a bitmap under its size and counts it. get finds the nearest pooled size at or above the
 * requested byte count, takes one bitmap of that size and reconfigures it, and each removal lowers
 * that size's count.
 */
package app.bitmap

import android.graphics.Bitmap
import app.collection.LruEntries
import app.util.BitmapUtils
import app.util.size
import java.util.TreeMap

internal class SizeStrategy : BitmapStrategy {

    private val entries = LruEntries<Int, Bitmap>()

    /**
     * Counts pooled bitmaps per byte size. Keys stay sorted so that get can look up the smallest
     * size at or above a request, and a key is dropped when its count reaches zero.
     */
    private val sizes = TreeMap<Int, Int>()

    override fun put(bitmap: Bitmap) {
        val size = bitmap.size
        entries.put(size, bitmap)

        val current = sizes[size]
        sizes[size] = if (current == null) 1 else current + 1
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        val key = BitmapUtils.calculateAllocationByteCount(width, height, config)

        val possibleSize = sizes.ceilingKey(key)
        val size = run {
            // For a 1000-byte request with pooled sizes 3000 and 5000, 3000 is taken because it is
            // at most 4000. With only 5000 pooled, the exact 1000 is looked up instead, and no
            // bitmap of that size is pooled.
            if (possibleSize != null && possibleSize <= key * MAX_SIZE_MULTIPLE) {
                possibleSize
            } else {
                key
            }
        }

        val result = entries.removeLast(size)
        if (result != null) {
            decrementSize(size)

            result.reconfigure(width, height, config)
        }

        return result
    }

    override fun removeLast(): Bitmap? {
        val removed = entries.removeLast()
        if (removed != null) {
            val removedSize = removed.allocationByteCount
            decrementSize(removedSize)
        }
        return removed
    }

    override fun logBitmap(bitmap: Bitmap): String = "[${bitmap.size}]"

    override fun keyFor(width: Int, height: Int, config: Bitmap.Config): String = "[${BitmapUtils.calculateAllocationByteCount(width, height, config)}]"

    override fun toString(): String = "SizeStrategy: entries=$entries, sizes=$sizes"

    /**
     * Expects size to be counted in sizes, because getValue throws otherwise.
     */
    private fun decrementSize(size: Int) {
        val current = sizes.getValue(size)
        if (current == 1) {
            sizes.remove(size)
        } else {
            sizes[size] = current - 1
        }
    }

    private companion object {
        // A pooled bitmap is reused for a request when its size is at most this
        // multiple of the requested size.
        const val MAX_SIZE_MULTIPLE = 4
    }
}
