/*
 * Builds each settings page on demand from a fixed list of constructors. A constructor's place in
 * the list is the page index the settings pager shows, and DEBUG_MENU_PAGE names the last index
 * for code outside.
 */
package J5

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valroto.weather.ui.sidemenu.settings.pager.debugmenu.DebugMenuFragment
import com.valroto.weather.ui.sidemenu.settings.pager.feedback.FeedbackFragment
import com.valroto.weather.ui.sidemenu.settings.pager.managelocations.ManageLocationsFragment
import com.valroto.weather.ui.sidemenu.settings.pager.mobileappprompt.MobileAppPromptFragment
import com.valroto.weather.ui.sidemenu.settings.pager.privacy.PrivacyFragment
import com.valroto.weather.ui.sidemenu.settings.pager.privacychoices.PrivacyChoicesFragment
import com.valroto.weather.ui.sidemenu.settings.pager.terms.TermsSettingsFragment
import com.valroto.weather.ui.sidemenu.settings.pager.unitsofmeasurement.UnitsFragment

/**
 * The settings pages, in the order of the settings screen's menu items; last the debug menu (its
 * button below the items shows it).
 */
class SettingsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val pages = listOf(
        ::ManageLocationsFragment, ::FeedbackFragment, ::PrivacyFragment, ::UnitsFragment, ::TermsSettingsFragment,
        ::MobileAppPromptFragment, ::PrivacyChoicesFragment, ::DebugMenuFragment,
    )

    override fun getItemCount(): Int = pages.size

    /**
     * FragmentStateAdapter asks only for positions below getItemCount and keeps the pages it has
     * created, so each call here returns a new instance.
     */
    override fun createFragment(position: Int): Fragment = pages[position]()

    companion object {
        // Must equal DebugMenuFragment's index in pages: counting from 0, the eighth entry is 7.
        // Inserting a page before it moves the debug menu to 8.
        const val DEBUG_MENU_PAGE = 7
    }
}
