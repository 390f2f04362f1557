/*
 * Binds the settings layout: inflate inflates it, finds the title, the item container, the four
 * buttons and the content pager by id, and passes them to the constructor, so callers reach these
 * views without repeated lookups.
 */
package u5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout settings.
 */
class SettingsBinding(
    private val rootView: View,
    val titleText: TextView,
    val settingsItems: LinearLayout,
    val primaryButton: Button,
    val secondaryButton: Button,
    val debugMenuButton: Button,
    val logoutButton: Button,
    val settingsContentPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * parent may be null here; the layout's root then gets no layout params from a parent,
         * attachToParent has no effect, and the inflated root itself is returned.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsBinding {
            val root = inflater.inflate(R.layout.settings, parent, attachToParent)
            return SettingsBinding(
                root,
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.settings_items),
                root.findViewById(R.id.primary_button),
                root.findViewById(R.id.secondary_button),
                root.findViewById(R.id.debug_menu_button),
                root.findViewById(R.id.logout_button),
                root.findViewById(R.id.settings_content_pager),
            )
        }
    }
}
