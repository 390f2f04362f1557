/*
 * Fills the shared settings page with the privacy choices title and the value of urlState. The
 * text is replaced on each emission while the view lives.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.privacychoices

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.R
import common.BaseFragment
import kotlinx.coroutines.launch

/**
 * Settings page: the address of the privacy choices page (the config's "SEP" file, filled in).
 */
class PrivacyChoicesFragment : BaseFragment(R.layout.settings_page) {
    val viewModel: PrivacyChoicesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.page_title).setText(R.string.settings_privacy_choices)
        val text = view.findViewById<TextView>(R.id.page_text)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each value from urlState is put in the text exactly as it comes. Collection is tied
            // to the view's lifecycle, so it stops with the view.
            viewModel.urlState.collect { text.text = it }
        }
    }
}
