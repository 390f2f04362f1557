/*
 * Wraps an inflated exo_watch root and its player_view; bind throws when that id is missing, since
 * playerView cannot be null.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.valroto.weather.R

/**
 * Binding of layout exo_watch.
 */
class ExoWatchBinding(private val rootView: View, val playerView: PlayerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): ExoWatchBinding = ExoWatchBinding(view, view.findViewById(R.id.player_view))
    }
}
