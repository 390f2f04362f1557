package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * The mpf property is read from the "player" key; profile, mpf and spark are mutable.
 */
data class Apis(
    @k_2(name = "profile") var profile: Profile,
    @k_2(name = "player") var mpf: Mpf,
    @k_2(name = "spark") var spark: Spark,
    @k_2(name = "orchestrator") val orchestrator: Orchestrator,
    @k_2(name = "live_stream") val liveStream: LiveStream,
)
