/*
 * A Gson data class holds the body of a registration request. Each property is written under the
 * JSON key named in its SerializedName annotation. Every property is nullable, so a caller sets
 * only the fields that a given sign-up path needs.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


/**
 * The stationId property is sent under the key stationID, so renaming the Kotlin property leaves
 * the wire key unchanged. With Gson's default settings, a null property is left out of the JSON
 * rather than written as null.
 */
internal data class RegisterRequestDto(
        @SerializedName("email")
        val email: String?,
        @SerializedName("password")
        val password: String?,
        @SerializedName("newsLetter")
        val newsLetter: Boolean?,
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("lastName")
        val lastName: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("politicalViews")
        val politicalViews: String?,
        @SerializedName("foxNewsNewsletter")
        val foxNewsNewsletter: Boolean?,
        @SerializedName("householdIncome")
        val householdIncome: String?,
        @SerializedName("birthdate")
        val birthdate: String?,
        @SerializedName("facebookToken")
        val facebookToken: String?,
        @SerializedName("deviceId")
        val deviceId: String?,
        @SerializedName("loginType")
        val loginType: String?,
        @SerializedName("regCode")
        val regCode: String?,
        @SerializedName("recaptchaToken")
        val recaptchaToken: String?,
        @SerializedName("migrateData")
        val migrateData: Boolean?,
        @SerializedName("stationID")
        val stationId: String?
)
