/*
 * Wraps a drawable and reports its intrinsic width and height times scale, truncated, so 25 at
 * scale 0.5 reports 12.
 */
package app.weather.detail

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

class ScaledDrawable(drawable: Drawable, val scale: Float) : DrawableWrapper(drawable) {
    override fun getIntrinsicHeight(): Int {
        return (super.getIntrinsicHeight() * scale).toInt()
    }
    override fun getIntrinsicWidth(): Int {
        return (super.getIntrinsicWidth() * scale).toInt()
    }
}
