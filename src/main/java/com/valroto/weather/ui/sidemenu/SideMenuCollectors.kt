/*
 * Suspending collectors that link the side menu's view model to its adapter and to the fragment's
 * view; each one runs for as long as its collection lasts.
 */
package com.valroto.weather.ui.sidemenu

import android.annotation.SuppressLint
import android.view.View

/**
 * Marks the chosen button's row.
 */
suspend fun collectMenuItems(adapter: SideMenuAdapter, fragment: SideMenuFragment) {
    fragment.viewModel.menuButton.collect { adapter.select(it) }
}

/**
 * The rows take clicks once the menu has loaded.
 */
@SuppressLint("NotifyDataSetChanged")
suspend fun collectMenuState(adapter: SideMenuAdapter, fragment: SideMenuFragment) {
    fragment.viewModel.menuState.collect {
        // Only LOADING disables the rows; the full rebind is needed because enabled is applied in
        // onBindViewHolder.
        adapter.enabled = it != SideMenuViewModel.MenuState.LOADING
        adapter.notifyDataSetChanged()
    }
}

/**
 * The menu shows unless it is hidden.
 */
suspend fun collectMenuVisibility(adapter: SideMenuAdapter, fragment: SideMenuFragment) {
    fragment.viewModel.menuState.collect {
        fragment.view?.visibility = if (it == SideMenuViewModel.MenuState.HIDDEN) View.GONE else View.VISIBLE
        // Focus also depends on adapter.enabled, which collectMenuState sets from the same menu
        // state.
        fragment.setItemsFocusable(it != SideMenuViewModel.MenuState.HIDDEN && adapter.enabled)
    }
}
