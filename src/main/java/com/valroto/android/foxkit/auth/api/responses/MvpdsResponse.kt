/*
 * Models a paged list of MVPDs parsed by Gson, with the @-prefixed keys, paging counts and the
 * member array each in a nullable property.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class MvpdsResponse(
    @field:SerializedName("@id") val id: String? = null,
    @field:SerializedName("@context") val context: String? = null,
    @field:SerializedName("@type") val type: String? = null,
    @field:SerializedName("@populated") val populated: Boolean? = null,
    @field:SerializedName("itemsPerPage") val itemsPerPage: Int? = null,
    @field:SerializedName("totalItems") val totalItems: Int? = null,
    @field:SerializedName("member") val mvpdItems: List<MvpdItem>? = null
) : ApiModel {
    /**
     * Data-class equality with EMPTY needs all seven properties to be null, so a body with
     * "member": [] holds an empty list rather than null and is not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        public val EMPTY: MvpdsResponse = MvpdsResponse()
    }
}
