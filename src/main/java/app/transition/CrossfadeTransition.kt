package app.transition

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.suspendCancellableCoroutine
import x3.f_2
import x3.i_2
import x3.m_2
import kotlin.coroutines.resume

/**
 * A [Transition] that cross fades between two [Drawable]s.
 *
 * @param durationMillis The duration of the crossfade animation. Must be > 0.
 */
class CrossfadeTransition(
    val durationMillis: Int = 100,
    val fadeFromPlaceholder: Boolean = false
) : Transition {

    /**
     * A zero or negative duration is rejected at construction, before any animation can start.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transition(target: TransitionTarget, result: i_2) {
        // Drawables served from the memory cache are set without a transition.
        if (result is m_2 && result.c().a() == q3.b_2.MEMORY_CACHE) {
            target.b(result.a())
            return
        }

        // Skip the transition if the view is hidden.
        if (target.view.visibility != View.VISIBLE) {
            when (result) {
                is m_2 -> target.b(result.a())
                is f_2 -> target.d(result.a())
            }
            return
        }

        val oldDrawable = target.drawable
        val newDrawable = result.a()
        val scale = (target.view as? ImageView)?.let { c4.d_2.h(it) } ?: y3.g_2.FILL
        // True for any result that is not m_2, and for m_2 when its c().b() is false.
        val isFirstFrame = result !is m_2 || !result.c().b()

        // Held outside the coroutine so the catch block can stop an animation that is still
        // running.
        var crossfadeDrawable: r3.a_2? = null
        try {
            // Suspends until the crossfade callback reports the end of the animation.
            suspendCancellableCoroutine<Unit> { continuation ->
                val crossfade = r3.a_2(oldDrawable, newDrawable, scale, durationMillis, isFirstFrame, fadeFromPlaceholder)
                crossfadeDrawable = crossfade
                // The callback removes itself before resuming, so the continuation is resumed only
                // once.
                crossfade.c(object : r2.b_2() {
                    override fun a(drawable: Drawable) {
                        crossfade.d(this)
                        continuation.resume(Unit)
                    }
                })
                // The crossfade drawable is set on the target at once; it animates from the old
                // drawable to the new one.
                when (result) {
                    is m_2 -> target.b(crossfade)
                    is f_2 -> target.d(crossfade)
                }
            }
        } catch (e: Throwable) {
            // On cancellation or failure the animation is stopped before the exception is
            // rethrown.
            crossfadeDrawable?.stop()
            throw e
        }
    }

    /**
     * Equality and the hash use only durationMillis; fadeFromPlaceholder is ignored.
     */
    override fun equals(other: Any?) = this === other ||
        other is CrossfadeTransition &&
        durationMillis == other.durationMillis

    override fun hashCode() = durationMillis

    override fun toString() = "CrossfadeTransition(durationMillis=$durationMillis)"
}
