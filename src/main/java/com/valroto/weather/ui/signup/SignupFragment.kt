/*
 * Shows the signup screen, ties a loading indicator to the profile store's state and sends button
 * clicks to the streaming sign-in destination. The binding is created in onCreateView and read
 * later in onViewCreated, so that order is required. The state collector is tied to the view
 * lifecycle and runs only while the view is at least STARTED.
 */
package com.valroto.weather.ui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import base.ErrorLogger
import com.valroto.weather.R
import databinding.SignupBinding
import navigation.NavCommand
import profile.ProfileState
import viewmodel.BaseViewModel

class SignupFragment : ErrorLogger(R.layout.signup) {
    private lateinit var binding: SignupBinding
    /**
     * Handed to the base class through provideViewModel; the same instance supplies the profile
     * store and the router.
     */
    private val viewModel by viewModels<SignupViewModel>()

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SignupBinding.inflate(inflater, container, false)
        // Kept in a lateinit field so onViewCreated and the collector can reach it; reading it
        // before onCreateView throws.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and a new collect begins on each
            // return, so the view is not touched while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.configInteractor.profileStore().state
                    .collect {
                        // The progress bar is only shown while the profile is loading
                        binding.signupLoadingProgress.visibility = View.GONE
                        if (it.status is ProfileState.Status.Loading) {
                            binding.signupLoadingProgress.visibility = View.VISIBLE
                        }
                    }
            }
        }

        binding.button.setOnClickListener {
            viewModel.screenRouter.navigate(NavCommand.Destination(R.id.launch_streaming_sign_in))
        }

        binding.button.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && !view.isInTouchMode) {
                // Uses the fragment's root view, not the focused button: it switches the window to
                // touch mode and then asks for focus from the root.
                view.requestFocusFromTouch()
            }
        }
    }
}
