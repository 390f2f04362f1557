/*
 * Declares a shelf model whose only JSON field is shelfType, kept as a raw string.
 */
package com.valroto.weather.core.network.layout.model.shelf

import com.squareup.moshi.Json
import com.valroto.weather.core.network.layout.model.Model

data class PersonalizedShelf(
    @Json(name = "shelfType")
    val shelfType: String,
) : Model {
    override var id: Long = -1L
}
