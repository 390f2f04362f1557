/*
 * Request body pairing AccountInfo with a list of session ids that is serialized under the key
 * sids.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

import com.valroto.android.foxkit.profile.api.model.AccountInfo

/**
 * accountInfo has no default, so every caller must pass it, even as null.
 */
data class DeleteSessionDto(
    @SerializedName("accountInfo")
    val accountInfo: AccountInfo?,
    @SerializedName("sids")
    val sessionIds: List<String>? = null
)
