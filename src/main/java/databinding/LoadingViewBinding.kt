/*
 * Holds the progress bar and message of a loading_view layout. bind takes that layout's root,
 * which may sit inside another layout, as it does twice in SearchBinding.
 */
package databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout loading_view.
 */
class LoadingViewBinding(
    private val rootView: View,
    val loadingProgress: ProgressBar,
    val loadingMessage: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(root: View) = LoadingViewBinding(root, root.findViewById(R.id.loading_progress), root.findViewById(R.id.loading_message))
    }
}
