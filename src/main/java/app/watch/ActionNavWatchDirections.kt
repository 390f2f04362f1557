/*
 * Carries a stream id and type to the player screen through the navigation action. arguments
 * builds a new Bundle each time it is read.
 */
package app.watch

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valroto.weather.R
import com.valroto.weather.android.ui.watch.StandaloneVideoFragment

/**
 * The watch screen's action to the player screen with the stream's id and type.
 */
data class ActionNavWatchDirections(
    val streamId: String,
    val streamType: StandaloneVideoFragment.StreamType
) : NavDirections {
    override val actionId: Int = R.id.action_nav_watch

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("streamId", streamId)
            // The enum goes into the Bundle as a Serializable. These keys must equal the
            // destination's argument names.
            putSerializable("streamType", streamType)
        }

    companion object {
        fun actionNavWatch(streamId: String, streamType: StandaloneVideoFragment.StreamType): NavDirections =
            ActionNavWatchDirections(streamId, streamType)
    }
}
