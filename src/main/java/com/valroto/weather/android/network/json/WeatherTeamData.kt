/*
 * Decodes a JSON object holding a list of person records through kotlinx.serialization; each
 * person field is nullable, so JSON nulls decode without error.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeatherTeamData(
    @SerialName("results")
    val people: List<Person>
) {
    @Serializable
    data class Person(
        @SerialName("canonical_url")
        val canonicalUrl: String?,
        @SerialName("full_name")
        val fullName: String?,
        @SerialName("job_title")
        val jobTitle: String?,
        @SerialName("person_id")
        val personId: String?,
        val thumbnail: Thumbnail?
    ) {
        @Serializable
        data class Thumbnail(
            val url: String?
        )
    }
}
