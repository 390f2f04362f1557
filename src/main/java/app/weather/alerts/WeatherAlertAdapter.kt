/*
 * Adapts weather alert rows for a multi-type list, supplying a fresh ItemTypeRegistry and creating
 * a view holder for the requested item class.
 */
package app.weather.alerts

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import kotlin.reflect.KClass

class WeatherAlertAdapter : MultiTypeAdapter<WeatherAlertItemUiModel>(ItemTypeRegistry()) {

    override fun createHolder(
        parent: ViewGroup,
        kClass: KClass<out WeatherAlertItemUiModel>
    ): BaseViewHolder<out WeatherAlertItemUiModel, *> = when (kClass) {
        // Only this exact class is matched; any other class throws.
        WeatherAlertItemUiModel::class -> WeatherAlertViewHolder(parent)
        else -> throw IllegalArgumentException("Invalid view type passed")
    }
}
