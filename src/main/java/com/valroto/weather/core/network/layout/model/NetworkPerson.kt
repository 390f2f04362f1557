/*
 * Moshi-mapped person whose three fields are all nullable, with job_title read into position.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class NetworkPerson(

    @Json(name = "full_name")
    val fullName: String?,

    @Json(name = "thumbnail")
    val thumbnail: String?,

    @Json(name = "job_title")
    val position: String?,

    )
