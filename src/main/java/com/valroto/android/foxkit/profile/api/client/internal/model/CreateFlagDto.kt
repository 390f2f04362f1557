/*
 * Single-field request body whose required Boolean is serialized under the key fi.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


data class CreateFlagDto(
    @SerializedName("fi")
    val fi: Boolean
)
