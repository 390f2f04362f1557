/*
 * Shows one switch per location and turns each user toggle into a NotificationStatusChange on a
 * shared flow. setItems replaces the whole list and rebinds every row. Each bind detaches the old
 * listener, shows the stored status, then attaches a fresh listener that captures that row's item,
 * so a recycled holder reports the id it now shows.
 */
package app.legend

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.locations.PlaceId
import app.recyclerview.BaseViewHolder
import app.ui.binding.LocationSwitchBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The locations of the notification management screen, one switch each; a switch the user turns
 * is reported on [statusChanges], emitted in [scope].
 */
class PlanAdapter(private val scope: CoroutineScope) : RecyclerView.Adapter<PlanAdapter.ViewHolder>() {
    /**
     * This is a default MutableSharedFlow with no replay and no buffer, so emit suspends until
     * collectors take the value, and toggles made while nothing collects are lost.
     */
    private val changes = MutableSharedFlow<NotificationStatusChange>()
    private var items: List<LocationNotificationItem> = emptyList()

    fun setItems(items: List<LocationNotificationItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun statusChanges(): Flow<NotificationStatusChange> = changes

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(parent: ViewGroup) :
        BaseViewHolder<LocationNotificationItem, LocationSwitchBinding>(parent, LocationSwitchBinding::inflate) {
        override fun bind(item: LocationNotificationItem) {
            // The listener is detached while the stored status is shown, so binding reports nothing.
            binding.switchLocation.setOnCheckedChangeListener(null)
            binding.switchLocation.text = item.name
            binding.switchLocation.isChecked = item.status
            // The listener is not suspend, so the emission is launched in scope; once that scope
            // is cancelled, toggles are no longer reported.
            binding.switchLocation.setOnCheckedChangeListener { _, isChecked ->
                scope.launch { changes.emit(NotificationStatusChange(PlaceId(item.placeId), isChecked)) }
            }
        }
    }
}
