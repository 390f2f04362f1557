/*
 * Binds one current-conditions item into a row showing location, temperature, the day's high and
 * low, the short phrase, and an upcoming phrase with a bold descriptor. The alert badge appears
 * only when the holder is built for home, and a click on it passes the item's alert arguments to
 * the callback. The localized high and low strings serve twice: in the row's combined content
 * description and as each temperature view's own description.
 */
package app.weather.detail

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.view.isGone
import app.recyclerview.BaseViewHolder
import com.valroto.weather.R
import app.ui.binding.CurrentConditionsBinding
import com.valroto.weather.android.ui.alerts.AlertsArgs

internal class CurrentConditionsViewHolder(
    parent: ViewGroup,
    private val isHome: Boolean,
    private val onAlertBadgeClick: (AlertsArgs) -> Unit
) : BaseViewHolder<DetailState.CurrentConditions, CurrentConditionsBinding>(
    parent = parent,
    dataBindingInflater = CurrentConditionsBinding::inflate
) {

    override fun bind(item: DetailState.CurrentConditions) {
        // Off home the badge is always hidden. On home, the item's alertBadgeGone flag decides.
        if (isHome) {
            with(binding.alertBadge) {
                isGone = item.alertBadgeGone
                // A null badge text hides only the title, so the badge can show without one.
                binding.alertBadgeTitle.isGone = item.alertBadgeText == null
                binding.alertBadgeTitle.text = item.alertBadgeText

                // Each bind replaces the listener, so clicks always carry the arguments of the
                // item bound last.
                setOnClickListener {
                    onAlertBadgeClick(item.alertBadgeArgs)
                }
            }
        } else {
            binding.alertBadge.isGone = true
        }

        val localizedHigh =
            binding.root.context.getString(R.string.high_of_format, item.currentDayHighTemp)
        val localizedLow =
            binding.root.context.getString(R.string.low_of_format, item.currentDayLowTemp)

        // Joined with commas in this order, so a screen reader reads the whole row as one
        // sentence.
        val phraseDescription = listOf(
            item.locationName,
            item.currentTemperature,
            item.currentShortPhrase,
            localizedHigh,
            localizedLow,
        ).joinToString(", ")
        val wideBinding = binding
        wideBinding.currentConditionContainer.contentDescription = phraseDescription

        wideBinding.currentConditionLocationTitle.text = item.locationName
        wideBinding.currentConditionTemperature.text = item.currentTemperature
        wideBinding.currentConditionsLow.text = item.currentDayLowTemp
        wideBinding.currentConditionsLow.contentDescription = localizedLow
        wideBinding.currentConditionsHigh.text = item.currentDayHighTemp
        wideBinding.currentConditionsHigh.contentDescription = localizedHigh
        wideBinding.currentConditionPhrase.text = item.currentShortPhrase

        // bold returns the builder, so the space and the day phrase follow the bold descriptor in
        // the same text.
        val spannableSb = SpannableStringBuilder()
        spannableSb.bold {
            append(item.currentDayPhraseDescriptor)
        }.append(" ").append(item.currentDayPhrase)

        wideBinding.currentConditionUpcomingPhrase.text = spannableSb
    }
}
