/*
 * Binds the plan form both ways. Each input sends a copy-based change through viewModel.update,
 * and the form flow writes the state back into the fields and enables save once the form is
 * complete. The location returns from PlanLocationFragment as a fragment result, and dates come
 * from a Material date picker. Save navigates up only when the view model reports success; delete
 * navigates up after it returns.
 */
package com.valroto.weather.android.ui.plan

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.plan.EditPlanFragmentBase
import app.plan.EventCategoryLabel
import app.plan.PlanAdapter
import app.plan.dateFormatter
import app.plan.displayableStringResId
import app.ui.binding.EventFormBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.valroto.weather.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The form for a new plan, or for editing the plan given as planIdToEdit.
 */
class EditPlanFragment : EditPlanFragmentBase(R.layout.event_form) {

    private val viewModel: NewPlanViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EventFormBinding.bind(view)
        // The view model decides whether a plan is being edited, which sets both the title and
        // whether delete is shown.
        binding.title.setText(if (viewModel.isEditing) R.string.edit_plan_title else R.string.new_plan_title)
        binding.delete.visibility = if (viewModel.isEditing) View.VISIBLE else View.GONE

        // Labels are built once per view from every PlanCategory value, so an index into this list
        // matches the adapter's positions.
        val categories = PlanCategory.values().map { EventCategoryLabel(it, getString(it.displayableStringResId())) }
        binding.eventCategory.setAdapter(PlanAdapter(requireContext(), android.R.layout.simple_list_item_1, categories))
        // position indexes the same categories list that was given to the adapter.
        binding.eventCategory.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            viewModel.update { it.copy(eventCategory = categories[position].eventCategory) }
        }
        // Every keystroke copies the whole text into the form.
        binding.nameText.doAfterTextChanged { text -> viewModel.update { it.copy(name = text.toString()) } }
        binding.notificationSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.update { it.copy(notifications = checked) }
        }
        binding.locationText.setOnClickListener { findNavController().navigate(R.id.action_nav_edit_plan_to_plan_location) }
        // A missing float key reads as 0f and a missing name as an empty string, so a partial
        // result still overwrites all three fields.
        setFragmentResultListener(PlanLocationFragment.RESULT_KEY) { _, result ->
            viewModel.update {
                it.copy(
                    locationName = result.getString(PlanLocationFragment.NAME).orEmpty(),
                    latitude = result.getFloat(PlanLocationFragment.LATITUDE),
                    longitude = result.getFloat(PlanLocationFragment.LONGITUDE),
                )
            }
        }
        binding.startDateText.setOnClickListener {
            // A new start date keeps an end on or after it; otherwise the end becomes the start.
            // For example, a start on day 10 with an end on day 8 gives an end on day 10, and no
            // end also gives day 10.
            pickDate { date -> viewModel.update { it.copy(startDate = date, endDate = it.endDate?.takeUnless { end -> end.isBefore(date) } ?: date) } }
        }
        binding.endDateText.setOnClickListener {
            // Picking an end date changes only the end; the start stays as it is.
            pickDate { date -> viewModel.update { it.copy(endDate = date) } }
        }
        binding.save.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // A false result keeps the form open.
                if (viewModel.save()) findNavController().navigateUp()
            }
        }
        binding.delete.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Navigates up once delete returns, whatever it did.
                viewModel.delete()
                findNavController().navigateUp()
            }
        }
        binding.cancel.setOnClickListener { findNavController().navigateUp() }

        viewModel.form.onEach { form ->
            // Only the fields that the user does not type into are written back, so typing keeps
            // its cursor.
            if (binding.nameText.text.isNullOrEmpty() && form.name.isNotEmpty()) binding.nameText.setText(form.name)
            // These fields are rewritten on every emission. Setting the switch calls its listener
            // only when the value changes, so the update does not repeat endlessly.
            binding.locationText.setText(form.locationName)
            // A null date writes null text, which leaves the field empty.
            binding.startDateText.setText(form.startDate?.let { dateFormatter.format(it) })
            binding.endDateText.setText(form.endDate?.let { dateFormatter.format(it) })
            // Passing false turns off the dropdown's filtering, so setting the text does not open
            // the list.
            binding.eventCategory.setText(getString(form.eventCategory.displayableStringResId()), false)
            binding.notificationSwitch.isChecked = form.notifications
            // Save stays disabled until isComplete holds.
            binding.save.isEnabled = form.isComplete
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The picker reports midnight UTC of the chosen day in milliseconds, so converting in UTC
     * gives that day in any device time zone.
     */
    private fun pickDate(onPicked: (LocalDate) -> Unit) {
        val picker = MaterialDatePicker.Builder.datePicker().build()
        picker.addOnPositiveButtonClickListener { millis ->
            onPicked(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate())
        }
        picker.show(childFragmentManager, "plan_date")
    }
}
