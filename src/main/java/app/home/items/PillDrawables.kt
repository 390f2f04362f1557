package app.home.items

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.res.getColorStateListOrThrow
import androidx.core.graphics.ColorUtils
import androidx.appcompat.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Creates a pill filled with the given color at ~30% opacity.
 */
fun createTintedPill(context: Context, colorRes: Int): Drawable {
    // Corner size is relative to the shorter side: 40/80 = 0.5, so the ends are full semicircles
    // at any height.
    val shapeModel = ShapeAppearanceModel().withCornerSize(RelativeCornerSize(40f / 80f))
    return MaterialShapeDrawable(shapeModel).apply {
        setFillColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(context.resources.getColor(colorRes), 0x4F)))
    }
}

/**
 * Creates a lightweight rounded pill with a soft ripple.
 *
 * When [transparentUnselected] is true the unselected state is fully transparent,
 * making the pill look like plain rounded-corner background until it is selected or
 * pressed.
 */
fun createRipplePill(context: Context, colorRes: Int, transparentUnselected: Boolean): Drawable {
    val resources = context.resources
    val shapeModel = ShapeAppearanceModel().withCornerSize(RelativeCornerSize(40f / 80f))
    val baseMask = MaterialShapeDrawable(shapeModel).apply {
        setFillColor(ColorStateList.valueOf(Color.WHITE))
    }

    // The mask only defines the ripple's extent; its opaque white fill is never shown, it just
    // clips the ripple to the pill shape.
    val ta = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorControlHighlight))
    val rippleColor = ta.getColorStateListOrThrow(0)
    ta.recycle()

    // 0x4F is 79/255, about 31% opacity; selected uses 0xB3, 179/255, about 70%.
    val unselectedFill = ColorUtils.setAlphaComponent(context.resources.getColor(colorRes), 0x4F)
    val selectedFill = ColorUtils.setAlphaComponent(resources.getColor(colorRes, null), 0xB3)
    val resolvedUnselected = if (transparentUnselected) Color.TRANSPARENT else unselectedFill

    // The selected state must come before the empty set, which matches every state and would
    // otherwise always win.
    val content = MaterialShapeDrawable(shapeModel).apply {
        setFillColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(0)),
                intArrayOf(selectedFill, resolvedUnselected)
            )
        )
    }
    return RippleDrawable(rippleColor, content, baseMask)
}
