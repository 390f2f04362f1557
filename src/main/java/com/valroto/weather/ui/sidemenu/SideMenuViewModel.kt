package com.valroto.weather.ui.sidemenu

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.valroto.weather.R
import androidx.lifecycle.viewModelScope
import config.ConfigInteractor
import config.ConfigState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ScreenRouter

@HiltViewModel
class SideMenuViewModel @Inject constructor(
    val configInteractor: ConfigInteractor,
    val screenRouter: ScreenRouter,
) : ViewModel() {

    data class MenuUiState(
        val menuButton: MenuButton,
        val expanded: Boolean
    )

    sealed class MenuState(
        val labelRes: Int,
    ) {
        /**
         * These label ids are raw integers, not R references, and carry no resource annotation.
         */
        object LOADING : MenuState(labelRes = 2131166406)
        object VISIBLE : MenuState(labelRes = 2131166405)
        object HIDDEN : MenuState(labelRes = 2131166404)
    }

    sealed class MenuButton(
        @StringRes val labelRes: Int,
        @DrawableRes val iconRes: Int,
        @IdRes val viewId: Int,
    ) {
        object NoneButton : MenuButton(
            labelRes = -1,
            iconRes = -1,
            viewId = -1
        )

        object PrimaryButton : MenuButton(
            labelRes = R.string.side_menu_label_loading,
            iconRes = R.drawable.ic_side_menu_up,
            viewId = R.id.section_group_button_1
        )

        object SecondaryButton : MenuButton(
            labelRes = R.string.weather_compass_toggle,
            iconRes = R.drawable.compass_toggle_selector,
            viewId = R.id.compass_button
        )

        object TertiaryButton : MenuButton(
            labelRes = R.string.side_menu_label_email_forecast_long,
            iconRes = R.drawable.ic_side_menu_email,
            viewId = R.id.section_email_forecast_button_1
        )
    }

    /**
     * Starts at LOADING, so collectors get a value before any visibility is known.
     */
    protected val mutableMenuState = MutableStateFlow<MenuState>(MenuState.LOADING)
    val menuState: StateFlow<MenuState> = mutableMenuState.asStateFlow()

    /**
     * NoneButton is the starting button; its -1 values are not valid resource ids, so it must never be
     * looked up as one.
     */
    val mutableMenuButton: MutableStateFlow<MenuButton> = MutableStateFlow(MenuButton.NoneButton)
    val menuButton: StateFlow<MenuButton> = mutableMenuButton.asStateFlow()

    init {
        // The menu has loaded, and its rows take clicks, once the config is there.
        viewModelScope.launch {
            configInteractor.state.first { it is ConfigState.Ready }
            mutableMenuState.update { MenuState.VISIBLE }
        }
    }

    fun closeMenu() {
        // Only the VISIBLE state moves here: it becomes HIDDEN, while LOADING and HIDDEN stay
        // unchanged. A call before loading finishes does nothing.
        if (menuState.value == MenuState.VISIBLE) {
            mutableMenuState.update { MenuState.HIDDEN }
        }
    }
}
