@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // reaches the library's Kotlin-internal classes named below
package app.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.fetch.Fetcher
import coil.request.ImageRequest
import coil.size.DisplaySizeResolver
import coil.size.Precision
import coil.size.ViewSizeResolver
import coil.target.ViewTarget
import coil.util.getDrawableCompat

/**
 * Returns null when fetcherFactory is null. Throws IllegalStateException when the paired class is not a
 * supertype of the runtime class of data, so the unchecked cast is only returned for matching
 * data.
 */
internal fun <T : Any> ImageRequest.resolveMapper(data: T): Fetcher.Factory<T>? = fetcherFactory?.let {
    @Suppress("UNCHECKED_CAST")
    val mapper = it.first as Fetcher.Factory<T>
    if (!it.second.isAssignableFrom(data::class.java)) {
        error(
            "${mapper::class.java.name} cannot handle data with type ${data::class.java.name}.",
        )
    }
    mapper
}


fun ImageRequest.isInexactSizeAllowed(): Boolean {
    return when (precision) {
        Precision.EXACT -> false
        Precision.INEXACT -> true
        // With AUTOMATIC, an inexact size is accepted in only two cases: the shared ImageView
        // case, or the condition below.
        Precision.AUTOMATIC -> {
            val target = target
            // Target and size resolver share the same ImageView, which scales the result itself.
            if (target is ViewTarget<*> && target.view is ImageView && sizeResolver is ViewSizeResolver<*> &&
                (sizeResolver as ViewSizeResolver<*>).view === target.view
            ) {
                true
            } else {
                defined.sizeResolver == null && sizeResolver is DisplaySizeResolver
            }
        }
    }
}


internal fun ImageRequest.resolveFallbackDrawable(
    drawable: Drawable?,
    @DrawableRes drawableResId: Int?,
    fallback: Drawable?,
): Drawable? = drawable ?: when {
    // A resource id of 0 gives null, not the fallback. The fallback is used only when both
    // drawable and drawableResId are null.
    drawableResId != null -> if (drawableResId == 0) null else context.getDrawableCompat(drawableResId)
    else -> fallback
}
