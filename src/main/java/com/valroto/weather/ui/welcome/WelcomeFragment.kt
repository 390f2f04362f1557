/*
 * Shows a welcome screen. The view is inflated through its binding and the button takes focus. The
 * profile store's current state is then read once to greet the account holder by name. The
 * button's click listener is built from this fragment, and the view model supplies the config
 * interactor that the profile store comes from.
 */
package com.valroto.weather.ui.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.R
import common.BaseFragment
import common.WelcomeClickListener
import profile.ProfileAccount
import databinding.WelcomeBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WelcomeFragment : BaseFragment(R.layout.welcome) {
    val viewModelDelegate: WelcomeViewModel by viewModels()
    private lateinit var binding: WelcomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set here, so it can only be used from onCreateView onward; onViewCreated
        // depends on it already being set.
        return WelcomeBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.requestFocus()
        // The view lifecycle scope cancels this coroutine when the view is destroyed, so it never
        // writes to a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // first() suspends until the store emits, then stops collecting, so later profile
            // changes do not update the greeting.
            val account = viewModelDelegate.configInteractor.profileStore().state.first().account
            // The account's name (its display name, else its first name); none gets a generic greeting.
            val message = (account as? ProfileAccount.HasAccount)?.name?.let { "Welcome $it!" } ?: "Welcome!"
            binding.messageText.text = message
        }
        binding.button.setOnClickListener(WelcomeClickListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
