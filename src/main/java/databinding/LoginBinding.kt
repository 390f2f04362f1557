/*
 * Inflates the login layout and keeps its title, the email and password fields, the login button
 * and the progress view as typed fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout login.
 */
class LoginBinding(
    private val rootView: View,
    val titleText: TextView,
    val emailInput: EditText,
    val passwordInput: EditText,
    val loginButton: Button,
    val loginLoadingProgress: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The parent supplies layout params for the inflated root, and attachToParent true also
         * adds the root to it at once; with a null parent, the root's layout_ attributes are
         * ignored.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginBinding {
            val root = inflater.inflate(R.layout.login, parent, attachToParent)
            return LoginBinding(
                root, root.findViewById(R.id.title_text), root.findViewById(R.id.email_input),
                root.findViewById(R.id.password_input), root.findViewById(R.id.login_button),
                root.findViewById(R.id.login_loading_progress),
            )
        }
    }
}
