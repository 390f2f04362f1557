/*
 * Click and focus listeners for the login and welcome screens. Each listener holds its fragment
 * and reaches the view model through it. Sign-in and sign-up read the input fields, call the
 * suspending ProfileStore methods in the view's lifecycle scope, and navigate with the view
 * model's screenRouter when the call returns true. If the view is destroyed first, the pending
 * call is cancelled.
 */
package common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.R
import com.valroto.weather.ui.login.LoginFragment
import com.valroto.weather.ui.welcome.WelcomeFragment
import kotlinx.coroutines.launch
import navigation.NavCommand

/**
 * Signs in with the email and password entered; the profile service's answer decides. Signed in,
 * the welcome screen follows; refused, the screen turns to sign-up for that email.
 */
class SignInClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The email is trimmed; the password is taken as typed, spaces included.
        val email = fragment.binding.emailInput.text.toString().trim()
        val password = fragment.binding.passwordInput.text.toString()
        val model = fragment.viewModel
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // login returns a boolean that chooses between the two branches below.
            if (model.configInteractor.profileStore().login(email, password)) {
                model.screenRouter.navigate(NavCommand.Destination(R.id.welcomeFragment))
            } else {
                // submitHandler receives true together with the trimmed email, the same one just
                // used for sign-in.
                model.submitHandler(true, email)
            }
        }
    }
}

/** Registers the email of the sign-in with the name entered and the password; registered, the welcome screen follows. */
class SignUpClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The name is the trimmed text of emailInput. The email that gets registered is the view
        // model's email value, not the text of any field.
        val name = fragment.binding.emailInput.text.toString().trim()
        val password = fragment.binding.passwordInput.text.toString()
        val model = fragment.viewModel
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // When register returns false nothing happens, and the screen stays as it is.
            if (model.configInteractor.profileStore().register(model.email.value, password, name)) {
                model.screenRouter.navigate(NavCommand.Destination(R.id.welcomeFragment))
            }
        }
    }
}

/** Shows the keyboard when the field gets focus. */
class EmailFocusListener(private val fragment: LoginFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) return
        // Acts only when the field gains focus. SHOW_IMPLICIT makes the keyboard request implicit
        // rather than forced.
        val keyboard = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Goes on to home. */
class WelcomeClickListener(private val fragment: WelcomeFragment) : View.OnClickListener {
    /**
     * Navigates through the router that the welcome fragment's view model delegate holds.
     */
    override fun onClick(view: View) = fragment.viewModelDelegate.screenRouter.navigate(NavCommand.Destination(R.id.main))
}
