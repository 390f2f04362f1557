/*
 * Shows a dialog about notification status. Its Settings button opens the system screen for this
 * app's notifications, and its Cancel button dismisses it.
 */
package com.valroto.weather.android.ui.settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.valroto.weather.R
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NotificationsStatusDialogFragment: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with setCancelable(false), so back presses and outside taps do not close it; only
        // the buttons do.
        return AlertDialog.Builder(context)
            .setTitle(getString(R.string.notifications_status_title))
            .setMessage(getString(R.string.notifications_status_dialog_message))
            .setPositiveButton(getString(R.string.settings)) { dialog, id ->
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 the per-app notification settings screen is available, addressed
                    // by package name.
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    // Earlier releases fall back to the app details page, addressed by a package:
                    // URI.
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${requireContext().packageName}"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                startActivity(intent)
        }
            .setNegativeButton(getString(R.string.cancel)) { dialog, id ->
                dismiss()
            }
            .setCancelable(false)
            .create()
    }

    companion object {
    }
}
