/*
 * Fills the shared settings page with the privacy title and the value of privacyUrlState. The text
 * is replaced on every emission for as long as the view lives.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.privacy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.R
import common.BaseFragment
import kotlinx.coroutines.launch

/**
 * Settings page: the address of the privacy policy.
 */
class PrivacyFragment : BaseFragment(R.layout.settings_page) {
    val viewModel: PrivacyViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.page_title).setText(R.string.settings_privacy)
        val text = view.findViewById<TextView>(R.id.page_text)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so collection ends when the view is
            // destroyed and starts again with the next view.
            viewModel.privacyUrlState.collect { text.text = it }
        }
    }
}
