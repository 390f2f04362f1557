/*
 * Every menu listener ends in showPage, which sets the settings pager's current item. The pager
 * then calls PageChangeCallback, which marks the matching child of settings_items as selected, so
 * focus or a press moves both the page and the highlight. The paging listeners reach the view
 * through requireView, so they must run only while the fragment has a view.
 */
package I5

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.valroto.weather.R
import com.valroto.weather.ui.sidemenu.settings.SettingsFragment
import kotlinx.coroutines.flow.update
import navigation.NavCommand

// The settings screen's listeners: its menu items page the pager, the hidden counters count presses
// of the first two items, and the button below the items signs in or out.

private fun SettingsFragment.showPage(index: Int) {
    // requireView throws IllegalStateException when the view is gone. ViewPager2 ignores an index
    // that is already current, so repeated presses send no new onPageSelected.
    requireView().findViewById<ViewPager2>(R.id.settings_content_pager).currentItem = index
}

/** A menu item that gets focus shows its page. */
class FocusChangeListener(private val fragment: SettingsFragment, private val index: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Losing focus does nothing, so moving through the items with the D-pad pages as focus
        // lands on each one.
        if (hasFocus) fragment.showPage(index)
    }
}

/** A pressed menu item shows its page. */
class ItemClickListener(private val fragment: SettingsFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.showPage(clickIndex)
}

/** The first item shows its page and counts towards the debug menu. */
class PrimaryClickListener(private val fragment: SettingsFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // update retries its increment until it wins, so quick presses are each counted: three
        // presses add three. The counter moves before the page does.
        fragment.viewModel.firstCounter.update { it + 1 }
        fragment.showPage(clickIndex)
    }
}

/** The second item shows its page and counts towards the debug menu. */
class SecondaryClickListener(private val fragment: SettingsFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.secondCounter.update { it + 1 }
        fragment.showPage(clickIndex)
    }
}

/** The menu item of the page shown is the selected one. */
class PageChangeCallback(private val fragment: SettingsFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // The callback can fire after the view is gone; with no view it just returns.
        val items = fragment.view?.findViewById<ViewGroup>(R.id.settings_items) ?: return
        // Selection follows child order: position 2 selects the third child and deselects the
        // rest, and a position past the last child selects none.
        items.children.forEachIndexed { index, item -> item.isSelected = index == position }
    }
}

/** Opens the email sign-in. */
class LoginClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.viewModel.screenRouter.navigate(NavCommand.Destination(R.id.email_sign_in))
}

/** Signs the account out: the kept sign-in is dropped. */
class LogoutClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.viewModel.configInteractor.profileStore().signedOut()
}
