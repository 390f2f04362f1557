/*
 * Inflates the welcome layout with no parent, so the root is never attached and its own layout_
 * attributes are dropped; whoever adds the view supplies the layout params.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout welcome.
 */
class WelcomeBinding(
    private val rootView: View,
    val messageText: AppCompatTextView,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): WelcomeBinding {
            val root = inflater.inflate(R.layout.welcome, null, false)
            return WelcomeBinding(root, root.findViewById(R.id.message_text), root.findViewById(R.id.button))
        }
    }
}
