/*
 * Holds the side menu's item list, blur view and selected-item image, which the caller passes in;
 * getRoot is narrowed to BrowseFrameLayout.
 */
package databinding

import android.widget.ImageView
import androidx.leanback.widget.BrowseFrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import eightbitlab.com.blurview.BlurView

/**
 * Binding of layout side_menu.
 */
class SideMenuBinding(
    private val rootView: BrowseFrameLayout,
    val menuItemRecyclerview: RecyclerView,
    val blurView: BlurView,
    val selectedItemContainer: ImageView,
) : ViewBinding {
    override fun getRoot(): BrowseFrameLayout = rootView
}
