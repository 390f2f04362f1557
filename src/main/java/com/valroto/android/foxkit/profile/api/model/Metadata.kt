/*
 * Gson maps the x-ent-home-location field to homeLocation, which is null when absent.
 */
package com.valroto.android.foxkit.profile.api.model

import com.google.gson.annotations.SerializedName


data class Metadata(
    @field:SerializedName("x-ent-home-location")
    val homeLocation: String? = null
)
