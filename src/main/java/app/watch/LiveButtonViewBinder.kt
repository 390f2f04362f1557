package app.watch

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.network.ApiResult

class LiveButtonViewBinder(
    private val liveButtonView: View,
    private val viewLifecycleScope: LifecycleCoroutineScope,
    private val onLiveButtonClicked: (String) -> Unit
) {

    fun bindWith(liveButtonHost: LiveButtonHost) {
        viewLifecycleScope.launchWhenStarted {
            // Only a loaded emission shows the button and sets its click listener; any other
            // emission hides it and clears the listener.
            liveButtonHost.state.collect { result ->
                val streamId = (result as? ApiResult.ReadStateLoaded)?.value
                if (streamId == null) {
                    liveButtonView.visibility = View.GONE
                    liveButtonView.setOnClickListener(null)
                    return@collect
                }
                liveButtonView.visibility = View.VISIBLE
                liveButtonView.setOnClickListener {
                    // The click passes the loaded stream id.
                    onLiveButtonClicked(streamId)
                }
            }
        }
    }
}
