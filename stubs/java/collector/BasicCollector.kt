// Stand-in for Kotlin's FallbackThreadLocalRandom (internal to kotlin-stdlib, so not reachable):
// a Random drawing from one java.util.Random per thread.
package collector

import kotlin.random.Random

class BasicCollector : Random() {
    private val perThread = ThreadLocal.withInitial { java.util.Random() }

    override fun nextBits(bitCount: Int): Int =
        perThread.get().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
