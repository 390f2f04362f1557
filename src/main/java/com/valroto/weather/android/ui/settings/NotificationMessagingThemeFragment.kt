/*
 * Shows the message style choice as a radio group, ticks the button for the style the view model
 * reports and saves any style the user picks. The collector and the change listener share the
 * applyingTheme flag, so a check made by the collector is not treated as a user choice.
 */
package com.valroto.weather.android.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valroto.weather.R
import app.ui.binding.MessagingThemeBinding
import kotlinx.coroutines.flow.collect
import app.legend.HiltNotificationMessagingThemeFragment

class NotificationMessagingThemeFragment :
    HiltNotificationMessagingThemeFragment(R.layout.notification_messaging_theme_fragment) {
    private val viewModel by viewModels<NotificationMessagingThemeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = MessagingThemeBinding.bind(view)
        val navController = findNavController()
        // RadioGroup.check calls the listener synchronously on the main thread, so setting this
        // before the call and clearing it after covers exactly that call.
        var applyingTheme = false
        // Collection runs only while the view is at least started and pauses otherwise.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.theme.collect { weatherStyle ->
                val weatherStyleRadioButtonId = when (weatherStyle) {
                    WeatherStyle.MixItUp -> R.id.mix_it_up_button
                    WeatherStyle.StickToTheFacts -> R.id.stick_to_the_facts_button
                    WeatherStyle.AddSomeFun -> R.id.add_some_fun_button
                }
                applyingTheme = true
                binding.messagingThemeGroup.check(weatherStyleRadioButtonId)
                applyingTheme = false
            }
        }
        binding.back.setOnClickListener { navController.navigateUp() }
        // Checking a button from the collector above is skipped here, so the shown style (at
        // first the MixItUp default) is not written back over the stored one.
        binding.messagingThemeGroup.setOnCheckedChangeListener { _, checkedId ->
            if (applyingTheme) return@setOnCheckedChangeListener
            // The save waits until the fragment is started, and it is tied to the fragment's
            // lifecycle rather than the view's.
            lifecycleScope.launchWhenStarted {
                // Any other id, such as -1 when the group is cleared, ends the block without
                // saving.
                val weatherStyle = when (checkedId) {
                    R.id.mix_it_up_button -> WeatherStyle.MixItUp
                    R.id.stick_to_the_facts_button -> WeatherStyle.StickToTheFacts
                    R.id.add_some_fun_button -> WeatherStyle.AddSomeFun
                    else -> return@launchWhenStarted
                }
                viewModel.saveTheme(weatherStyle)
            }
        }
    }

    companion object
}
