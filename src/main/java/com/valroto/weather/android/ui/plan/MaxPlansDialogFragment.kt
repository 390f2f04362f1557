/*
 * Builds a plain alert with a title, a message and an OK button that only dismisses it. It takes
 * no arguments and returns nothing to the screen that showed it.
 */
package com.valroto.weather.android.ui.plan

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.valroto.weather.R

/**
 * Shown instead of the new-plan screen once the plan list is full (PlanViewModel.shortPlanList).
 */
class MaxPlansDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.max_plans_title))
            .setMessage(getString(R.string.max_plans_message))
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
}
