package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


/**
 * A response from the API for validating a reg code
 *
 * @property isRegister Indicates whether the user is registered
 * @property apiKey The api key
 * @property isMvpd A flag that indicates if the user has a mvpd
 * @property mvpdId The id of the selected mvpd
 * @property isAnonymous A flag that indicates if the user is anonymous
 * @property firstScreenDeviceId The id of the device used by first screen
 * @property firstScreenVersion The first screen version
 * @property secondScreenVersion The second screen version
 * @property linkingStatus The linking status
 * @property firstScreenToken the token used by first screen
 * @property linkedMvpd The linked mvpd
 * @property unlinkedMvpd The unlinked mvpd
 * @property workflow The workflow
 */
data class ValidateRegCodeResponse(
    @field:SerializedName("isRegister")
    var isRegister: Boolean? = null,

    @field:SerializedName("apiKey")
    var apiKey: String? = null,

    @field:SerializedName("isMvpd")
    var isMvpd: Boolean? = null,

    @field:SerializedName("selectedMvpdId")
    var mvpdId: String? = null,

    @field:SerializedName("isAnonymous")
    var isAnonymous: Boolean? = null,

    @field:SerializedName("firstScreenDeviceId")
    var firstScreenDeviceId: String? = null,

    @field:SerializedName("firstScreenVersion")
    var firstScreenVersion: String? = null,

    @field:SerializedName("secondScreenVersion")
    var secondScreenVersion: String? = null,

    @field:SerializedName("linkingStatus")
    var linkingStatus: String? = null,

    @field:SerializedName("firstScreenToken")
    var firstScreenToken: String? = null,

    @field:SerializedName("linkedMVPD")
    var linkedMvpd: String? = null,

    @field:SerializedName("unlinkedMVPD")
    var unlinkedMvpd: String? = null,

    @field:SerializedName("workflow")
    var workflow: String? = null
) : ApiModel {

    /**
     * Indicates if the [ValidateRegCodeResponse] is empty
     *
     * @return true if the [ValidateRegCodeResponse] is empty, false otherwise
     */
    override fun isEmpty() = this == EMPTY

    /**
     * Equality is structural and read at call time. Because every property is a var, assigning any
     * field on a response changes whether isEmpty returns true. EMPTY is itself mutable, so a
     * value assigned to it changes the baseline that every isEmpty call compares against.
     */
    companion object {
        /**
         * Every field is null here, so isEmpty is true only when all thirteen properties are null.
         */
        val EMPTY = ValidateRegCodeResponse()
    }
}
