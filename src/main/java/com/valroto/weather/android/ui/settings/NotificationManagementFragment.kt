/*
 * Drives the notification settings screen from the view model's uiStateFlow. Each loaded state
 * refills the plan list and sets the switches, the theme button and the description, while Error
 * and Empty states leave the views as they are. Status changes from the plan adapter go back to
 * the view model. Both collections are launched in a single child scope of the view lifecycle that
 * only runs while the view is at least STARTED.
 */
package com.valroto.weather.android.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.legend.HiltNotificationManagementFragment
import app.legend.PlanAdapter
import app.ui.binding.SettingsBinding
import com.valroto.weather.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.network.ApiResult

class NotificationManagementFragment : HiltNotificationManagementFragment(R.layout.notification_management_fragment) {

    private val viewModel: NotificationManagementViewModel by viewModels()
    /**
     * The adapter receives the fragment's lifecycleScope, not the view's, so any work it launches
     * there is tied to the fragment rather than the view.
     */
    private val planAdapter: PlanAdapter = PlanAdapter(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SettingsBinding.bind(view)
        val navController = findNavController()

        // Both launchIn calls use this coroutine as their scope, so they pause and stop together
        // with it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiStateFlow.onEach { state ->
                when (state) {
                    is ApiResult.Error -> {}
                    ApiResult.Empty -> {}
                    is ApiResult.ReadStateLoaded -> {
                        // The adapter is attached again on every loaded emission, not once during
                        // setup.
                        binding.planRecyclerView.adapter = planAdapter
                        planAdapter.setItems(state.value.locations)
                        // The listener is removed before the switch is set from the state, so that
                        // setting it does not call setAllLocationsStatus and send the same value
                        // back.
                        binding.allLocationSwitch.setOnCheckedChangeListener(null)
                        binding.allLocationSwitch.isChecked = state.value.areAllAlertsEnabled
                        binding.allLocationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            viewModel.setAllLocationsStatus(isChecked)
                        }
                        binding.storiesSwitch.isChecked = state.value.areTopWeatherNewsEnabled
                        binding.storiesSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            viewModel.setTopWeatherNewsStatus(isChecked)
                        }
                        binding.dailyInsightsSwitch.isChecked = state.value.areDailyInsightsEnabled
                        binding.dailyInsightsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            viewModel.setDailyInsightsStatus(isChecked)
                        }
                        binding.messagingThemeButton.setOnClickListener {
                            navController.navigate(R.id.action_nav_management_to_messaging_theme)
                        }
                        binding.messagingThemeButton.setValue(getString(state.value.weatherStyle.titleResId))
                        binding.messagingThemeDescription.setText(getString(state.value.weatherStyle.descriptionResId))

                        // This dialog opens again on every loaded state that has this flag set,
                        // not only the first one.
                        if (state.value.shouldDisplayInsightsAsLocked)
                            navController.navigate(R.id.action_nav_notification_status_dialog_fragment)
                    }
                }
            }.launchIn(this)

            // Toggles in the plan list reach the view model only through this flow.
            planAdapter.statusChanges().onEach { statusToSet ->
                viewModel.setNotificationStatusChange(statusToSet)
            }.launchIn(this)
        }

        // Back leaves this screen by moving up the navigation stack.
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
