/*
 * Binds each WeatherData.Detail to one weather_detail_item row, its name and value in separate
 * text views.
 */
package d6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R
import f5.WeatherData

/**
 * The weather widget's details, a row each: its name and value.
 */
class WeatherDetailsAdapter : RecyclerView.Adapter<WeatherDetailsAdapter.DetailHolder>() {
    /**
     * The adapter does not observe this list, so after changing it a notify call is needed;
     * otherwise the rows show stale data.
     */
    val details = mutableListOf<WeatherData.Detail>()

    class DetailHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DetailHolder(LayoutInflater.from(parent.context).inflate(R.layout.weather_detail_item, parent, false))

    override fun getItemCount() = details.size

    override fun onBindViewHolder(holder: DetailHolder, position: Int) {
        // Both text views are looked up by id at every bind, since the holder keeps no view
        // references.
        holder.itemView.findViewById<TextView>(R.id.detail_name).text = details[position].name
        holder.itemView.findViewById<TextView>(R.id.detail_value).text = details[position].value
    }
}
