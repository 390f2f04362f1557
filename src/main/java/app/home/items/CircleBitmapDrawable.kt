package app.home.items

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.DrawableWrapper

/**
 * A DrawableWrapper that draws the wrapped bitmap as a circle at the bottom of the bounds,
 * on top of a circle filled with [color], plus a strip of the bitmap from the top edge
 * down to the circle's center.
 */
class CircleBitmapDrawable(
    sourceDrawable: BitmapDrawable,
    color: Int
) : DrawableWrapper(sourceDrawable) {

    private val bitmap: Bitmap = sourceDrawable.bitmap
    private val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    private val shaderPaint = Paint().apply { this.shader = this@CircleBitmapDrawable.shader }
    private val fillPaint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        // The radius is 45% of the shorter side; for 100x80 bounds that is 36, giving cy = 44.
        val radius = minOf(bounds.width(), bounds.height()) * 0.45f
        // The circle touches the bottom edge; cy is measured from the top of the bounds, not from
        // bounds.top.
        val cy = bounds.height() - radius
        // Circle filled with the solid color
        canvas.drawCircle(bounds.exactCenterX(), cy, radius, fillPaint)
        // Bitmap clipped to the same circle (with shader)
        canvas.drawCircle(bounds.exactCenterX(), cy, radius, shaderPaint)
        // Bitmap strip from the top edge down to the circle's center
        canvas.drawRect(bounds.exactCenterX() - radius, 0f, bounds.exactCenterX() + radius, cy, shaderPaint)
    }

    companion object
}
