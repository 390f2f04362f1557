/*
 * Wraps the properties of a tracking block; isEmpty compares with EMPTY through data class
 * equality, so it is true only when properties is null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

/**
 * Tracking block of a metadata response; only its properties are read.
 */
data class TrackingData(
    @field:SerializedName("properties") val properties: Properties? = null
) : ApiModel {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = TrackingData()
    }
}
