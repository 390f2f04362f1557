/*
 * Dialog with the user email not found message and a single OK button; the null listener means the
 * button only dismisses it, and the dialog stays cancelable.
 */
package com.valroto.weather.ui.login

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valroto.weather.R

/**
 * Says that the account of the email is not linked yet (LoginViewModel's message).
 */
class UserEmailNotFoundDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.user_email_not_found)
            .setPositiveButton(R.string.ok, null)
            .create()
}
