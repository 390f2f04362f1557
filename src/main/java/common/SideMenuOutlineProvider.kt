/*
 * Supplies the outline that Android uses to clip the side menu and cast its shadow.
 */
package common

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * The side menu's shape: its bounds with rounded right-hand corners.
 */
class SideMenuOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Density turns the 16dp radius into pixels, so at density 2 it is 32. The rectangle
        // starts 32 pixels left of the view, which puts the left corners outside the view so that
        // only the right ones show.
        val radius = view.resources.displayMetrics.density * CORNER_DP
        outline.setRoundRect(-radius.toInt(), 0, view.width, view.height, radius)
    }

    private companion object {
        const val CORNER_DP = 16f
    }
}
