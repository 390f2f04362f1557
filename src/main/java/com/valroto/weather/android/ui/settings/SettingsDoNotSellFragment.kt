/*
 * Shows the do-not-sell screen: a title, a short paragraph and a long paragraph parsed from HTML,
 * plus a switch that mirrors DoNotSellViewModel's state. The view model is told of the screen
 * view, and user flips of the switch go to onDoNotSellToggleUpdated. Links in the long paragraph
 * open in a Custom Tab.
 */
package com.valroto.weather.android.ui.settings

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.legend.HiltSettingsDoNotSellFragment
import binding.SettingsDonotsellFragmentBinding
import com.valroto.weather.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.browser.customtabs.CustomTabsIntent
import app.push.CustomTabsHelper
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class SettingsDoNotSellFragment : HiltSettingsDoNotSellFragment(R.layout.settings_donotsell_fragment) {

    private val viewModel: DoNotSellViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SettingsDonotsellFragmentBinding.bind(view)

        // This block runs once per view, when the view first reaches STARTED, so the screen view
        // is reported only after the view is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.onScreenViewed()
        }
        val textLinkMethod = BetterLinkMovementMethod.newInstance()
            .setOnLinkClickListener(object : BetterLinkMovementMethod.OnLinkClickListener {
                override fun onClick(textView: TextView, url: String): Boolean {
                    val uriOpener: CustomTabsIntent = CustomTabsHelper.createCustomTabsIntent(resources)
                    uriOpener.launchUrl(binding.root.context, Uri.parse(url))
                    // Returning true marks the click as handled, so the TextView's default link
                    // action does not also run.
                    return true
                }
            })
        binding.back.setOnClickListener { findNavController().navigateUp() }

        // Mirror the view model's state on the switch without re-triggering the toggle listener
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.doNotSellFlow
                .onEach { isDoNotSellEnabled ->
                    binding.dnsSwitch.setOnCheckedChangeListener(null)
                    // The assignment is skipped when the switch already matches, as when the
                    // user's own flip comes back through the flow.
                    if (binding.dnsSwitch.isChecked != isDoNotSellEnabled) {
                        binding.dnsSwitch.isChecked = isDoNotSellEnabled
                    }
                    binding.dnsSwitch.setOnCheckedChangeListener { _, isChecked ->
                        viewModel.onDoNotSellToggleUpdated(isChecked)
                    }
                }
                .launchIn(this)
        }

        binding.title.text = resources.getString(R.string.do_not_sell_page_title)
        binding.paragraphA.text = resources.getString(R.string.dns_short_paragraph)
        binding.paragraphB.text = HtmlCompat.fromHtml(resources.getString(R.string.dns_long_paragraph), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The HTML parse on the line before supplies the URL spans that this movement method
        // reacts to.
        binding.paragraphB.movementMethod = textLinkMethod
    }

    companion object
}
