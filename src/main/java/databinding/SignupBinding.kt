/*
 * Inflates the signup layout and keeps its progress bar and button. parent and attachToParent go
 * straight to LayoutInflater.inflate, which decides the root's layout params and whether it is
 * attached.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout signup.
 */
class SignupBinding(
    private val rootView: View,
    val signupLoadingProgress: ProgressBar,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SignupBinding {
            val root = inflater.inflate(R.layout.signup, parent, attachToParent)
            return SignupBinding(root, root.findViewById(R.id.signup_loading_progress), root.findViewById(R.id.button))
        }
    }
}
