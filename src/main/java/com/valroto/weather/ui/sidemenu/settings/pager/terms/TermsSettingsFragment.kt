/*
 * Fills the shared settings page with the terms title and the value of urlState. The text is
 * replaced on each emission for as long as the view lives.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.terms

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.R
import common.BaseFragment
import kotlinx.coroutines.launch

/**
 * Settings page: the address of the terms of use, in the device's language.
 */
class TermsSettingsFragment : BaseFragment(R.layout.settings_page) {
    val viewModel: TermsSettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.page_title).setText(R.string.settings_terms)
        val text = view.findViewById<TextView>(R.id.page_text)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so it is cancelled when the view is
            // destroyed and restarted for a new view.
            viewModel.urlState.collect { text.text = it }
        }
    }
}
