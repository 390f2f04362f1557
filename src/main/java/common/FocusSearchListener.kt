/*
 * Steers a leftward focus search into the side menu's rows when nothing inside the menu holds
 * focus. Returning null hands the search back to the frame's own handling.
 */
package common

import android.view.View
import androidx.core.view.children
import androidx.leanback.widget.BrowseFrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R
import com.valroto.weather.ui.sidemenu.SideMenuFragment

/**
 * Focus coming into the side menu lands on its chosen row; other searches take the default path.
 */
class FocusSearchListener(private val fragment: SideMenuFragment) : BrowseFrameLayout.OnFocusSearchListener {
    override fun onFocusSearch(focused: View?, direction: Int): View? {
        val root = fragment.view ?: return null
        // Returns null when the fragment has no view, when the search is not leftward, or when
        // focus is already inside the menu.
        if (direction != View.FOCUS_LEFT || root.findFocus() != null) return null
        val rows = root.findViewById<RecyclerView>(R.id.menu_item_recyclerview).children
        // The selected row wins. With none selected the first row takes focus, and with no rows at
        // all the result is null.
        return rows.firstOrNull { it.isSelected } ?: rows.firstOrNull()
    }
}
