/*
 * Calls Throwable.addSuppressed through a Method found by reflection once, in a holder object, on
 * first use. Also offers an overridable factory that returns a BasicCollector typed as Collector.
 */
package app.util

import java.lang.reflect.Method
import collector.BasicCollector
import kotlin.random.Random as Collector

open class ThrowableSuppressor {
    internal object AddSuppressedHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find {
                return@find it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
            }
            // Looked up, but the result is not kept.
            throwableMethods.find { it.name == "getSuppressed" }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when the lookup found no matching method.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createCollector(): Collector = BasicCollector()
}
