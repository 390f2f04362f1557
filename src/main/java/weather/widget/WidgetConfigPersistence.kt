/*
 * Declares suspending save, lookup and delete of widget configurations by string id; lookup may
 * return null.
 */
package weather.widget

import com.valroto.weather.android.widget.WidgetConfig

interface WidgetConfigPersistence {
    suspend fun deleteConfigForId(configId: String)
    suspend fun saveConfigForId(configId: String, config: WidgetConfig)
    suspend fun getConfigForId(configId: String): WidgetConfig?
}
