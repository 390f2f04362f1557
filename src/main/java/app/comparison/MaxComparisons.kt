/*
 * Returns the larger value, or the first argument when the two are equal.
 */
package app.comparison

open class MaxComparisons : ComparisonUtils() {
    companion object {
        fun <T> max(a: T, b: T): T where T : Comparable<in T> {
            return if (a.compareTo(b) < 0) b else a
        } } }
