/*
 * Lists location results as title and subtitle rows, and a tap on a row reports its title,
 * latitude and longitude. Assigning a new list redraws every row.
 */
package app.plan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlanLocationItemBinding
import com.valroto.weather.android.ui.plan.PlanLocationViewModel

class PlanLocationAdapter(
  private val onLocationSelected: (String, Float, Float) -> Unit
) : RecyclerView.Adapter<PlanLocationViewHolder>() {

  var locations: List<PlanLocationViewModel.CurrentLocationItem> = emptyList()
    set(value) {
      field = value
      // Every assignment refreshes all rows without diffing, even when the new list equals the old
      // one.
      notifyDataSetChanged()
    }

  override fun onBindViewHolder(holder: PlanLocationViewHolder, position: Int) {
    val item = locations[position]
    holder.binding.title.text = item.title
    holder.binding.subtitle.text = item.subtitle
    // The item is captured at bind time, so the listener reports the values of the row as it was
    // last bound.
    holder.binding.root.setOnClickListener { onLocationSelected(item.title, item.latitude, item.longitude) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanLocationViewHolder {
    val binding = PlanLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return PlanLocationViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return locations.size
  }
}
