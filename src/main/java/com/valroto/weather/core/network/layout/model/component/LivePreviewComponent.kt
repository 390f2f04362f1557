/*
 * Layout component wrapping a live preview model, with its type fixed to LIVE_PREVIEW and the
 * model given the component's id.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.LivePreview
import com.squareup.moshi.Json

public data class LivePreviewComponent(
    @Json(name = "model") override val model: LivePreview,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.LIVE_PREVIEW,
    model = model,
    id = id
) {
    /**
     * Runs once per instance, so the model's id matches only the id passed to the constructor.
     */
    init {
        model.id = id
    }
}
