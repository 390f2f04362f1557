/*
 * Looks up every view of the debug menu page once by id, so the page works through typed fields
 * instead of repeated findViewById calls. bind casts the root itself to BrowseFrameLayout, so l
 * and getRoot return that same view, and a root of any other type throws. Every field is non-null,
 * so a missing id throws while bind runs, and a view of the wrong type throws ClassCastException.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.BrowseFrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout fragment_debug_menu. The one-letter fields are the names the debug menu calls
 * (the originals are lost): l the page's frame, b the trace id field, d save, c clear, m the flag
 * switch, u the mode switch, t reset, w the weather icons list.
 */
class FragmentDebugMenuBinding(
    val l: BrowseFrameLayout,
    val configText: TextView,
    val environmentText: TextView,
    val locationText: TextView,
    val cities: LinearLayout,
    val b: EditText,
    val d: Button,
    val c: Button,
    val m: CompoundButton,
    val u: CompoundButton,
    val t: Button,
    val w: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = l

    companion object {
        fun bind(root: View) = FragmentDebugMenuBinding(
            root as BrowseFrameLayout,
            root.findViewById(R.id.debug_config_text),
            root.findViewById(R.id.debug_environment_text),
            root.findViewById(R.id.debug_location_text),
            root.findViewById(R.id.debug_cities),
            root.findViewById(R.id.debug_trace_id),
            root.findViewById(R.id.debug_save_button),
            root.findViewById(R.id.debug_clear_button),
            root.findViewById(R.id.debug_flag_switch),
            root.findViewById(R.id.debug_mode_switch),
            root.findViewById(R.id.debug_reset_button),
            root.findViewById(R.id.debug_weather_icons),
        )
    }
}
