/*
 * Builds one Glide request per call and loads it straight into the given view.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Loads images from their url into views (Glide), with a placeholder while loading and an image for
 * a failure.
 */
class ImageLoader(private val context: Context) {
    /**
     * A ready CenterCrop that can go into listTransforms.
     */
    val defaultTransformation: Transformation<Bitmap> = CenterCrop()

    fun load(
        targetView: ImageView,
        url: String?,
        @DrawableRes placeholder: Int,
        @DrawableRes errorRes: Int,
        listTransforms: List<Transformation<Bitmap>> = emptyList(),
    ) {
        var request = Glide.with(context).load(url).placeholder(placeholder).error(errorRes)
        // With no transforms, Glide keeps its default handling; a non-empty list replaces it and
        // is applied in list order.
        if (listTransforms.isNotEmpty()) request = request.transform(*listTransforms.toTypedArray())
        request.into(targetView)
    }
}
