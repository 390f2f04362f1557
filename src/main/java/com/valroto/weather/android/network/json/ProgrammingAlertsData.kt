/*
 * Maps a JSON alerts response for kotlinx.serialization: a list of results, each holding a
 * publication date and main-content entries that wrap a model of nullable banner type, headline
 * and URL.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgrammingAlertsData(
    val results: List<Result>,
) {
    /**
     * SerialName maps the JSON keys "main-content" and "publication_date" onto Kotlin property
     * names, since a hyphen can't appear in an identifier.
     */
    @Serializable
    data class Result(
        @SerialName("main-content") val main: List<Main>,
        @SerialName("publication_date") val publicationDate: String,
    ) {
        @Serializable
        data class Main(
            val model: Model,
        ) {
            @Serializable
            data class Model(
                val bannerType: String?,
                val headline: String?,
                val url: String?
            )
        }
    }
}
