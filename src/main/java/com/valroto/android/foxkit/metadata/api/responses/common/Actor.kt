package com.valroto.android.foxkit.metadata.api.responses.common

import mi.c_2
import model.ApiModel

/**
 * Credit entry for one person.
 */
data class Actor(
    @c_2("@type")
    val type: String? = null,

    @c_2("name")
    val name: String? = null,

    @c_2("creditType")
    val creditType: String? = null,

    @c_2("personId")
    val personId: String? = null,

    @c_2("characterName")
    val characterName: String? = null
)  : ApiModel {
    /**
     * True only when all five fields are null, because data class equality compares each field.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Actor()
    }
}
