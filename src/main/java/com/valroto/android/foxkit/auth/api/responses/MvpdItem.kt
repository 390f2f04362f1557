package com.valroto.android.foxkit.auth.api.responses

import model.ApiModel
import json.JsonKey

data class MvpdItem(
    @JsonKey("@id")
    val fullId: String? = null,
    @JsonKey("@type")
    val type: String? = null,
    @JsonKey("adobePassId")
    val adobePassId: String? = null,
    @JsonKey("code")
    val code: String? = null,
    @JsonKey("deviceNames")
    val deviceNames: List<String>? = null,
    @JsonKey("hash")
    val hash: String? = null,
    @JsonKey("isFeatured")
    val isFeatured: Boolean? = null,
    @JsonKey("kaleidoscopeId")
    val kaleidoscopeId: String? = null,
    @JsonKey("logos")
    val logos: List<MvpdLogos>? = null,
    @JsonKey("id")
    val id: String? = null,
    @JsonKey("name")
    val name: String? = null,
    @JsonKey("numSubscribers")
    val numSubscribers: String? = null,
    @JsonKey("providerLoginView")
    val providerLoginView: String? = null,
    @JsonKey("slateId")
    val slateId: String? = null,
    @JsonKey("googlePlayUrl")
    val googlePlayUrl: String? = null,
    @JsonKey("iTunesUrl")
    val iTunesUrl: String? = null,
    @JsonKey("siteUrl")
    val siteUrl: String? = null
): ApiModel {
    companion object {
        val EMPTY = MvpdItem()
    }

    /**
     * isEmpty is true only when all seventeen fields are null. An empty deviceNames or logos list
     * differs from null and makes this false.
     */
    override fun isEmpty() = this == EMPTY
}
