/*
 * Layout component wrapping a personalized shelf model under the PERSONALIZED_SHELF tag, taking
 * model and id from the JSON fields of the same names.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.shelf.PersonalizedShelf
import com.squareup.moshi.Json

public data class PersonalizedShelfComponent(
    @Json(name = "model") override val model: PersonalizedShelf,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.PERSONALIZED_SHELF,
    model = model,
    id = id,
) {
    /**
     * Writes the constructor id into the model once; later changes to either id are not kept in
     * step.
     */
    init {
        model.id = id
    }
}
