package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Internal entity class holding the RegCode value.
 */
internal data class ValidateRegCodeDto(@SerializedName("regcode") val regCode: String?)
