/*
 * Gson body with origin, scheme and PyxisData payload; each defaults to null, so callers may set
 * only some.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.valroto.android.foxkit.profile.api.model.PyxisData
import com.google.gson.annotations.SerializedName

internal data class XIDEventDto(
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("scheme") val scheme: String? = null,
    @SerializedName("data") val data: PyxisData? = null
)
