/*
 * Wraps an inflated fox_watch root and its player_container; bind throws when that id is missing,
 * because playerContainer is non-null.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout fox_watch.
 */
class FoxWatchBinding(private val rootView: View, val playerContainer: FrameLayout) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): FoxWatchBinding = FoxWatchBinding(view, view.findViewById(R.id.player_container))
    }
}
