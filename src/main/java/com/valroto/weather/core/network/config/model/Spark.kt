package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * Only the nested "paths" object is read from this config section.
 */
data class Spark(
    @k_2(name = "paths") val paths: SparkPaths
)
