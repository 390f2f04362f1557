/*
 * Dialog with the location services message and one OK button. The null listener means OK only
 * dismisses it, and back or outside taps also close it.
 */
package com.valroto.weather.ui.confirmlocation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valroto.weather.R

/**
 * Says that the device's location services are off.
 */
class LocationServicesDisabledDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.location_services_disabled)
            .setPositiveButton(R.string.ok, null)
            .create()
}
