/*
 * Wraps a NetworkSponsor, read from the "model" and "id" keys, as a SPONSOR component.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.NetworkSponsor
import com.squareup.moshi.Json

internal data class SponsorComponent(
    @Json(name = "model") override val model: NetworkSponsor,
    @Json(name = "id") override var id: Long
) : Component(ComponentType.SPONSOR, model, id){
    init {
        // Gives the model the component id, replacing its own.
        this.model.id = this.id
    }
}
