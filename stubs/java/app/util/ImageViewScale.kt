// Stand-in for Coil's internal ImageView helper, which app/transition's CrossfadeTransition imports from here.
package app.util

import android.widget.ImageView
import android.widget.ImageView.ScaleType.CENTER_INSIDE
import android.widget.ImageView.ScaleType.FIT_CENTER
import android.widget.ImageView.ScaleType.FIT_END
import android.widget.ImageView.ScaleType.FIT_START
import coil.size.Scale

/** How the view scales its image: FIT for the fitting scale types, else FILL. */
internal val ImageView.scale: Scale
    get() = when (scaleType) {
        FIT_START, FIT_CENTER, FIT_END, CENTER_INSIDE -> Scale.FIT
        else -> Scale.FILL
    }
