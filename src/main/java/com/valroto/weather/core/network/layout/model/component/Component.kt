/*
 * Base for layout components read by Moshi, pairing a type tag with a model payload and a numeric
 * id.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.Model
import com.squareup.moshi.Json

sealed class Component(
    @Json(name = "component") val componentType: ComponentType,
    @Json(name = "model") open val model: Model,
    @Json(name = "id") open var id: Long,
)
