/*
 * Comparison helpers that tolerate null, ordering null before any value.
 */
package app.comparison

open class ComparisonUtils {
    companion object {
        fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
            // Returns 0 for the same reference or two nulls; compareNullable(null, 5) gives -1.
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            @Suppress("UNCHECKED_CAST")
            return (a as Comparable<Any>).compareTo(b) }

        fun <T : Comparable<in T>> naturalOrder(): Comparator<T> {
            return kotlin.comparisons.naturalOrder()
        }
    } }
