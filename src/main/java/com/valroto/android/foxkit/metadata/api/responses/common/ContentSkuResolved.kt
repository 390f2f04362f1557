package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import json.JsonKey

data class ContentSkuResolved(
    @JsonKey("@id")
    val _id: String? = null,
    @JsonKey("@type")
    val type: String? = null,
    @JsonKey("@populated")
    val populated: Boolean? = null,
    @JsonKey("id")
    val id: String? = null,
    @JsonKey("baseId")
    val baseId: String? = null,
    @JsonKey("name")
    val name: String? = null,
    @JsonKey("network")
    val network: String? = null,
    @JsonKey("dateCreated")
    val dateCreated: String? = null,
    @JsonKey("dateModified")
    val dateModified: String? = null,
    @JsonKey("packageName")
    val packageName: String? = null,
    @JsonKey("packageType")
    val packageType: String? = null,
    @JsonKey("premiumPackage")
    val premiumPackage: Any? = null,
    @JsonKey("tags")
    val tags: List<String>? = null,
    @JsonKey("_platform")
    val platform: String? = null,
    @JsonKey("_overrides")
    val overrides: List<String>? = null,
    @JsonKey("_isCustom")
    val isCustom: Boolean? = null,
    @JsonKey("_environment")
    val environment: String? = null,
    @JsonKey("_versions")
    val versions: Versions? = null
) : ApiModel {
    /**
     * True only when every one of the eighteen fields is null; an empty tags list or false flag
     * makes this non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = ContentSkuResolved()
    }
}
