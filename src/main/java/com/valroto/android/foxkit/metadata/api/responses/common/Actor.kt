/*
 * Holds a Gson-mapped credit entry for one person, with every field nullable.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class Actor(
    @SerializedName("@type")
    val type: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("creditType")
    val creditType: String? = null,

    @SerializedName("personId")
    val personId: String? = null,

    @SerializedName("characterName")
    val characterName: String? = null
)  : ApiModel {
    /**
     * This is true only when all five fields are null; a name alone makes it non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Actor()
    }
}
