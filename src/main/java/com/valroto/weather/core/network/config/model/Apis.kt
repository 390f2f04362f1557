/*
 * Bundles five API configs, all non-null, so the JSON must contain every key. The mpf property
 * reads the JSON key player.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Apis(
    @Json(name = "profile") var profile: Profile,
    @Json(name = "player") var mpf: Player,
    @Json(name = "spark") var spark: Spark,
    @Json(name = "orchestrator") val orchestrator: Orchestrator,
    @Json(name = "live_stream") val liveStream: LiveStream,
)
