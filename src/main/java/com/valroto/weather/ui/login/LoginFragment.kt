/*
 * Drives a login screen that switches between signing in and signing up, following the view
 * model's mode and the shared profile store. The binding is created in onCreateView and must exist
 * before onViewCreated starts the collectors. The two coroutines run while the screen is started.
 * One shows or hides the progress bar from profile status. The other reconfigures the title,
 * button, input field and click listener whenever the mode changes.
 */
package com.valroto.weather.ui.login

import common.BaseFragment
import common.EmailFocusListener
import common.SignInClickListener
import common.SignUpClickListener
import kotlinx.coroutines.launch
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valroto.weather.R
import profile.ProfileState
import databinding.LoginBinding

class LoginFragment : BaseFragment(R.layout.login) {
    val viewModel: LoginViewModel by viewModels()

    /**
     * Assigned in onCreateView, so any use before the view exists throws.
     */
    lateinit var binding: LoginBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = LoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    // This is called after onCreateView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            this@LoginFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.configInteractor.profileStore().state.collect { state ->
                    // default to turn off the progress
                    binding.loginLoadingProgress.visibility = View.GONE

                    when (state.status) {
                        is ProfileState.Status.Loading -> {
                            binding.loginLoadingProgress.visibility = View.VISIBLE
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            this@LoginFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.mode.collect { mode ->

                    when (mode) {
                        is LoginViewModel.AuthMode.SignIn -> {
                            // A StateFlow replays its current mode when collection restarts, so
                            // this branch reruns and refills the field from the stored email.
                            binding.emailInput.setText(viewModel.email.value)
                            binding.titleText.text = getText(R.string.sign_in)
                            binding.loginButton.text = getText(R.string.title_Login)
                            binding.emailInput.inputType =
                                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                            binding.emailInput.hint = getText(R.string.email_input)
                            binding.loginButton.setOnClickListener(SignInClickListener(this@LoginFragment))
                        }
                        else -> {
                            // Added on each SignUp emission and bound to the view lifecycle; back
                            // then pops the back stack.
                            requireActivity()
                                    .onBackPressedDispatcher
                                    .addCallback(viewLifecycleOwner) { findNavController().popBackStack() }

                            // The same field now takes a name, so the email text is cleared.
                            binding.emailInput.text.clear()
                            binding.emailInput.requestFocus()
                            binding.titleText.text = getText(R.string.sign_up)
                            binding.loginButton.text = getText(R.string.callsign_entry)
                            binding.emailInput.inputType =
                                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                            binding.emailInput.hint = getText(R.string.name)
                            binding.loginButton.setOnClickListener(SignUpClickListener(this@LoginFragment))
                        }
                    }
                }
            }
        }

        // Set once outside the collectors, so both modes share this focus listener.
        binding.emailInput.onFocusChangeListener = EmailFocusListener(this@LoginFragment)

    }


}
