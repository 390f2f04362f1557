package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonKey

/**
 * Every field is nullable, so one DTO can carry any subset of profile changes. "newsLetter" keeps
 * its capital L on the wire, and password sits beside newPassword.
 */
internal data class UpdateRequestDto(
    @field:JsonKey("password") val password: String?,
    @field:JsonKey("newPassword") val newPassword: String?,
    @field:JsonKey("newsLetter") val newsLetter: Boolean?,
    @field:JsonKey("firstName") val firstName: String?,
    @field:JsonKey("lastName") val lastName: String?,
    @field:JsonKey("email") val email: String?,
    @field:JsonKey("displayName") val displayName: String?,
    @field:JsonKey("politicalViews") val politicalViews: String?,
    @field:JsonKey("foxNewsNewsletter") val foxNewsNewsletter: Boolean?,
    @field:JsonKey("householdIncome") val householdIncome: String?,
    @field:JsonKey("gender") val gender: String?,
    @field:JsonKey("birthdate") val birthdate: String?
)
