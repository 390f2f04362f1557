/*
 * Gson model with an optional id and three nullable flags that default to false, though an
 * explicit JSON null still leaves a flag null.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class GraphDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("getLR")
    val getLR: Boolean? = false,
    @SerializedName("getTD")
    val getTD: Boolean? = false,
    @SerializedName("enabled")
    val enabled: Boolean? = false
)
