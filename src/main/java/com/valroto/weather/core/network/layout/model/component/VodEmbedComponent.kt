/*
 * Wraps a NetworkVodEmbed from the "model" and "id" keys as a VOD_EMBED component.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.NetworkVodEmbed
import com.squareup.moshi.Json

internal data class VodEmbedComponent(
    @Json(name = "model") override val model: NetworkVodEmbed,
    @Json(name = "id") override var id: Long
) : Component(ComponentType.VOD_EMBED, model, id){
    init {
        // Runs after the Component constructor and gives the model the component id.
        this.model.id = this.id
    }
}
