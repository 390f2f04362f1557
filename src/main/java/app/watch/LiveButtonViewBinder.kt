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
            // Every emission, including Empty and Error, shows the button and replaces its click
            // listener.
            liveButtonHost.state.collect { result ->
                liveButtonView.visibility = View.VISIBLE
                liveButtonView.setOnClickListener {
                    // Until a loaded value arrives, a click passes an empty string.
                    onLiveButtonClicked((result as? ApiResult.ReadStateLoaded)?.value ?: "")
                }
            }
        }
    }
}
