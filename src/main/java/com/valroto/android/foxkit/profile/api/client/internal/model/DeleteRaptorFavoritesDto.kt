/*
 * Request body naming one favorite to delete, sent under the JSON key id.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


data class DeleteRaptorFavoritesDto(
    @SerializedName("id")
    val favoriteId: String? = null
)
