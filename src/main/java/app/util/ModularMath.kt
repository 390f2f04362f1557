/*
 * Supplies a remainder that is never negative for a positive divisor, and uses it to find the last
 * value a stepped progression reaches without passing its end.
 */
package app.util

fun mod(x: Int, y: Int): Int {
    val result = x % y
    return if (result < 0) {
        result + y
    } else {
        result
    }
}

fun progressionDistance(x1: Int, x2: Int, step: Int) = mod(mod(x1, step) - mod(x2, step), step)

// Last value reached when stepping from start toward end by step.
fun progressionLast(start: Int, end: Int, step: Int): Int = when {
    step > 0 -> when {
        // Example: start 0, end 10, step 3 gives distance mod(1 - 0, 3) = 1, so the last value is
        // 9.
        start < end -> end - progressionDistance(end, start, step)
        else -> end
    }
    step < 0 -> when {
        start > end -> end + progressionDistance(start, end, -step)
        else -> end
    }
    else -> throw IllegalArgumentException("Step is zero.")
}
