/*
 * A Gson data class holds the body of the second registration request. It carries the same keys as
 * RegisterRequestDto, plus picture and profileComplete. Properties map to JSON keys only through
 * their SerializedName annotations, and all of them are nullable.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


/**
 * Changing a SerializedName string changes the key the server receives, but renaming a property
 * does not; stationId, for example, is still sent as stationID. Under Gson defaults, null
 * properties such as an unset picture are left out of the output.
 */
internal data class RegisterRequestDtoV2(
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
        @SerializedName("picture")
        val picture: String?,
        @SerializedName("profileComplete")
        val profileComplete: Boolean?,
        @SerializedName("recaptchaToken")
        val recaptchaToken: String?,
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
        @SerializedName("migrateData")
        val migrateData: Boolean?,
        @SerializedName("stationID")
        val stationId: String?
)
