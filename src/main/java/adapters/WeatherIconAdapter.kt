/*
 * Shows one debug cell per icon code. WeatherIcon.fromCode picks a condition, and that condition's
 * icon, background colour and title fill the cell.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.WeatherIcon
import com.valroto.weather.R

/**
 * The debug menu's row of weather icons: for each icon code, the app's icon, on its colour, with
 * the code and the condition's name.
 */
class WeatherIconAdapter(private val context: Context, private val codes: List<Int?>) :
    RecyclerView.Adapter<WeatherIconAdapter.IconHolder>() {

    class IconHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.weather_icon_image)
        val label: TextView = view.findViewById(R.id.weather_icon_label)
    }

    /**
     * Inflates with the adapter's own context rather than the parent's, so the theme of the
     * context passed in applies.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IconHolder(LayoutInflater.from(context).inflate(R.layout.weather_icon_item_tvdebug, parent, false))

    override fun getItemCount(): Int = codes.size

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        val code = codes[position]
        // The code may be null and is passed to fromCode as it is.
        val condition = WeatherIcon.fromCode(code)
        holder.icon.setImageResource(condition.appearance.iconRes)
        holder.icon.setBackgroundResource(condition.backgroundRes)
        // The label is the code followed by the title: code 5 gives "5 " plus the title, and a
        // null code prints "null".
        holder.label.text = "$code ${context.getString(condition.details.titleRes)}"
    }
}
