/*
 * Shows the link to the app in the store on the shared settings page, formatted through the
 * settings_mobile_app_link string. Until the view model gives a link, the text keeps whatever the
 * layout holds.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.mobileappprompt

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.R
import common.BaseFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Settings page: where to get the app, from the config's store link.
 */
class MobileAppPromptFragment : BaseFragment(R.layout.settings_page) {
    val viewModel: MobileAppPromptViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.page_title).setText(R.string.settings_mobile_app)
        val text = view.findViewById<TextView>(R.id.page_text)
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips null states, so the text is set only once a link exists. Each
            // later link replaces it. Collection stops when the view is destroyed.
            viewModel.promptState.filterNotNull().collect { text.text = getString(R.string.settings_mobile_app_link, it) }
        }
    }
}
