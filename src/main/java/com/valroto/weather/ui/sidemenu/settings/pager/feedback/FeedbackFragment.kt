/*
 * Settings page that sets its title and shows the feedback email from the config once the config
 * is ready.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.feedback

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.R
import common.BaseFragment
import config.ConfigState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Settings page: where to send feedback, the config's feedback address.
 */
class FeedbackFragment : BaseFragment(R.layout.settings_page) {
    val viewModel: FeedbackViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.page_title).setText(R.string.settings_feedback)
        val text = view.findViewById<TextView>(R.id.page_text)
        viewLifecycleOwner.lifecycleScope.launch {
            // Only Ready states carry a config; earlier states leave the text unchanged, and each
            // later Ready replaces it until the view is destroyed.
            viewModel.configInteractor.state.filterIsInstance<ConfigState.Ready>().collect {
                // With no emails section or no feedback entry, the text is empty.
                text.text = it.config.emails?.feedback.orEmpty()
            }
        }
    }
}
