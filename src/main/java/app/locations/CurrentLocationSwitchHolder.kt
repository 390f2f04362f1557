/*
 * Holds the current-location switch row. setChecked sets the switch with its listener detached and
 * then re-attaches it, so programmatic updates never call onCheckChanged and only later toggles
 * do.
 */
package app.locations

import android.widget.CompoundButton
import app.push.BindingHolder
import app.ui.binding.LocationSearchBinding

class CurrentLocationSwitchHolder(
    viewBinding: LocationSearchBinding,
    private val onCheckChanged: ((Boolean) -> Unit)
) :
    BindingHolder<Boolean, LocationSearchBinding>(viewBinding) {
    fun setChecked(checked: Boolean) {
        binding.currentLocationSwitch.setOnCheckedChangeListener(null)
        binding.currentLocationSwitch.isChecked = checked
        binding.currentLocationSwitch.setOnCheckedChangeListener { _, isChecked ->
            onCheckChanged(isChecked)
        }
    }
}
