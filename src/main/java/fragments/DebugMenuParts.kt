/*
 * Fills the debug menu page from its view model and the stored debug settings, and writes back
 * what the user changes there. The collect functions do not return until their flows complete, so
 * each one needs its own coroutine to run alongside the others. The listeners hold the fragment
 * and read settings and binding at each event, not when they are created.
 */
package fragments

import android.view.FocusFinder
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.leanback.widget.BrowseFrameLayout
import com.valroto.weather.R
import com.valroto.weather.ui.sidemenu.settings.pager.debugmenu.DebugMenuFragment
import com.valroto.weather.ui.sidemenu.settings.pager.debugmenu.DebugMenuViewModel
import config.ConfigState
import device.Environment
import locations.SavedLocation
import models.City

// The debug menu page's collectors and listeners. What it keeps is the config interactor's
// debugSettings(): the trace id, a flag and a mode (the tree says nothing of what these two switch).

private val DebugMenuFragment.settings get() = viewModel.configInteractor.debugSettings()

/** The saved location; the sample cities are offered as buttons, the saved one selected. */
suspend fun DebugMenuFragment.collectSavedLocations() {
    // Buttons are added only while the container is empty, so running this again keeps one button
    // per city. Their order follows DebugMenuViewModel.cities, and the index loop below depends on
    // that order.
    if (binding.cities.childCount == 0) {
        DebugMenuViewModel.cities.forEach { city ->
            binding.cities.addView(Button(requireContext()).apply {
                text = "${city.name}, ${city.state} ${city.zipCode}"
                setOnClickListener(CityClickListener(this@collectSavedLocations, city))
            })
        }
    }
    // A null location shows the no-location text instead of a name.
    viewModel.locationFlow.collect { location ->
        binding.locationText.text =
            getString(R.string.debug_menu_location, location?.name ?: getString(R.string.debug_menu_no_location))
        // A button is selected only when the saved location equals one built from that city's name
        // and coordinates, so a location saved some other way selects none of them.
        DebugMenuViewModel.cities.forEachIndexed { index, city ->
            binding.cities.getChildAt(index).isSelected =
                location == SavedLocation(city.name, city.latitude, city.longitude)
        }
    }
}

/** The environments, the one the app runs against marked, and this install's device id. */
suspend fun DebugMenuFragment.collectEnvironments() {
    // The environment is read once, so the text shows the value at call time and does not update
    // later.
    val current = viewModel.environmentProvider.environment()
    // For example, running against STAGING shows "○ PROD  ● STAGING".
    val environments = Environment.values().joinToString("  ") { (if (it == current) "● " else "○ ") + it.name }
    binding.environmentText.text =
        getString(R.string.debug_menu_environment, environments, viewModel.deviceIdProvider.deviceId())
}

/** Where loading the remote config stands; the trace id field starts with the stored trace id. */
suspend fun DebugMenuFragment.collectConfig() {
    // The field is filled only while empty, so text typed before the collector restarts is kept.
    if (binding.b.text.isEmpty()) binding.b.setText(viewModel.traceId)
    viewModel.configState.collect { state ->
        val error = (state as? ConfigState.Error)?.throwable?.message?.let { ": $it" }.orEmpty()
        binding.configText.text = getString(R.string.debug_menu_config, state::class.java.simpleName + error)
    }
}

/** The flag switch (m) follows the stored flag. */
suspend fun DebugMenuFragment.collectProgressStyle() {
    // When the flag listener is set, a change of isChecked fires it and stores the same value
    // again.
    viewModel.flagState.collect { binding.m.isChecked = it }
}

/** The mode switch (u) follows the stored mode. */
suspend fun DebugMenuFragment.collectWeatherIcons() {
    settings.mode.collect { binding.u.isChecked = it }
}

/** A pressed sample city becomes the saved (current) location. */
class CityClickListener(private val fragment: DebugMenuFragment, private val city: City) : View.OnClickListener {
    override fun onClick(view: View) =
        fragment.viewModel.savedLocationsProvider.save(SavedLocation(city.name, city.latitude, city.longitude))
}

/** Stores the flag switch's state. */
class FlagCheckedListener(private val fragment: DebugMenuFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = fragment.settings.setFlag(isChecked)
}

/** Stores the mode switch's state. */
class ModeCheckedListener(private val fragment: DebugMenuFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = fragment.settings.setMode(isChecked)
}

/** Stores the trace id typed into the field (an empty one drops the stored one). */
class SaveClickListener(private val fragment: DebugMenuFragment) : View.OnClickListener {
    /**
     * The text is saved exactly as typed, spaces included.
     */
    override fun onClick(view: View) = fragment.settings.saveTraceId(fragment.binding.b.text.toString())
}

/** Empties the trace id field and drops the stored trace id. */
class ClearClickListener(private val fragment: DebugMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding.b.setText("")
        fragment.settings.saveTraceId("")
    }
}

/** Puts everything the debug menu keeps back: no trace id, both switches off. */
class ResetClickListener(private val fragment: DebugMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The settings are reset first, then the field is emptied to match them.
        fragment.settings.reset()
        fragment.binding.b.setText("")
    }
}

/**
 * Focus leaving the page to the left goes to the settings' debug menu button (the page's own item),
 * not to the nearest menu item, which would show that item's page; other searches take the default path.
 */
class FocusSearchListener(private val fragment: DebugMenuFragment) : BrowseFrameLayout.OnFocusSearchListener {
    override fun onFocusSearch(focused: View?, direction: Int): View? {
        // Returning null lets BrowseFrameLayout run its default search.
        if (direction != View.FOCUS_LEFT || focused == null) return null
        // While something focusable lies to the left inside the page, the default movement is
        // kept; focus is redirected only at the page's left edge.
        if (FocusFinder.getInstance().findNextFocus(fragment.binding.l, focused, direction) != null) return null
        // Falls back to the default when there is no parent fragment, no such button, or the
        // button is not shown.
        return fragment.parentFragment?.view?.findViewById<View>(R.id.debug_menu_button)?.takeIf { it.isShown }
    }
}
