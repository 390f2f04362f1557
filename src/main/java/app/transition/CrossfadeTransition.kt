/*
 * Delivers a Coil ImageResult to a TransitionTarget, either at once or through a CrossfadeDrawable
 * from the target's current drawable to the result's drawable. Memory-cache hits and views that
 * are not visible get the result directly. Otherwise transition suspends until the crossfade
 * reports the end of its animation, so the caller resumes only after the fade. If cancellation or
 * a failure happens while waiting, the drawable is stopped and the exception is rethrown.
 */
package app.transition

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.util.scale
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.size.Scale
import kotlinx.coroutines.suspendCancellableCoroutine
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
     * Construction fails with IllegalArgumentException for any value of zero or below, for example
     * durationMillis = 0.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        // Drawables served from the memory cache are set without a transition.
        if (result is SuccessResult && result.dataSource == DataSource.MEMORY_CACHE) {
            target.onSuccess(result.drawable)
            return
        }

        // Skip the transition if the view is hidden.
        if (target.view.visibility != View.VISIBLE) {
            when (result) {
                is SuccessResult -> target.onSuccess(result.drawable)
                is ErrorResult -> target.onError(result.drawable)
            }
            return
        }

        val oldDrawable = target.drawable
        val newDrawable = result.drawable
        // Reads the scale from an ImageView through the app's scale extension; any other view
        // falls back to Scale.FILL.
        val scale = (target.view as? ImageView)?.let { it.scale } ?: Scale.FILL
        // True for any result that is not a success, and for a success whose placeholder was not cached.
        val isFirstFrame = result !is SuccessResult || !result.isPlaceholderCached

        var crossfadeDrawable: CrossfadeDrawable? = null
        try {
            // Suspends until onAnimationEnd resumes the continuation. The callback unregisters
            // itself first, so it cannot resume twice.
            suspendCancellableCoroutine<Unit> { continuation ->
                val crossfade = CrossfadeDrawable(oldDrawable, newDrawable, scale, durationMillis, isFirstFrame, fadeFromPlaceholder)
                crossfadeDrawable = crossfade
                crossfade.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        crossfade.unregisterAnimationCallback(this)
                        continuation.resume(Unit)
                    }
                })
                // Gives the target the crossfade drawable, not the result's own drawable.
                when (result) {
                    is SuccessResult -> target.onSuccess(crossfade)
                    is ErrorResult -> target.onError(crossfade)
                }
            }
        } catch (e: Throwable) {
            // Stops the animation if the coroutine is cancelled mid-fade, then rethrows so the
            // cancellation still propagates.
            crossfadeDrawable?.stop()
            throw e
        }
    }

    override fun equals(other: Any?) = this === other ||
        other is CrossfadeTransition &&
        durationMillis == other.durationMillis

    override fun hashCode() = durationMillis

    override fun toString() = "CrossfadeTransition(durationMillis=$durationMillis)"
}
