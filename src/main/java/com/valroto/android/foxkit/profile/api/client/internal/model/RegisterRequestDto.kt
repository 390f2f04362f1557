package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2

/**
 * Every field is nullable, so a caller fills only what its sign-up flow collects. The annotation
 * string on each property is kept apart from the Kotlin name, so stationId maps to "stationID":
 * rename a property freely, but change a key only with the server.
 */
internal data class RegisterRequestDto(
        @b_2("email")
        val email: String?,
        @b_2("password")
        val password: String?,
        @b_2("newsLetter")
        val newsLetter: Boolean?,
        @b_2("firstName")
        val firstName: String?,
        @b_2("lastName")
        val lastName: String?,
        @b_2("gender")
        val gender: String?,
        @b_2("displayName")
        val displayName: String?,
        @b_2("politicalViews")
        val politicalViews: String?,
        @b_2("foxNewsNewsletter")
        val foxNewsNewsletter: Boolean?,
        @b_2("householdIncome")
        val householdIncome: String?,
        @b_2("birthdate")
        val birthdate: String?,
        @b_2("facebookToken")
        val facebookToken: String?,
        @b_2("deviceId")
        val deviceId: String?,
        @b_2("loginType")
        val loginType: String?,
        @b_2("regCode")
        val regCode: String?,
        @b_2("recaptchaToken")
        val recaptchaToken: String?,
        @b_2("migrateData")
        val migrateData: Boolean?,
        @b_2("stationID")
        val stationId: String?
)
