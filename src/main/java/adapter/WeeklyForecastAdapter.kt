/*
 * Binds each day of a weekly forecast to one column showing its day name, high and low.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R
import forecast.WeeklyForecast

/**
 * The weekly forecast's columns: day, high and low of each day.
 */
class WeeklyForecastAdapter(private val days: List<WeeklyForecast.DailyForecast>) :
    RecyclerView.Adapter<WeeklyForecastAdapter.ViewHolder>() {

    /**
     * Looks the three views up once per holder, not on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val day: TextView = view.findViewById(R.id.day)
        val high: TextView = view.findViewById(R.id.high)
        val low: TextView = view.findViewById(R.id.low)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.weekly_forecast_item, parent, false))

    override fun getItemCount() = days.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = days[position]
        val context = holder.itemView.context
        holder.day.text = day.day
        // A null high shows "--". Otherwise its toString fills the temperature string, so a high
        // of 72 passes "72".
        holder.high.text = day.high?.let { context.getString(R.string.temperature, it.toString()) } ?: "--"
        // Low has no null branch and always goes through the temperature string.
        holder.low.text = context.getString(R.string.temperature, day.low.toString())
    }
}
