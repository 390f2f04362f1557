/*
 * Holds the nested "paths" JSON object, parsed into SparkPaths, as its only field.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Spark(
    @Json(name = "paths") val paths: SparkPaths
)
