/*
 * Profile update request body covering password change, newsletter flags, names, email, display
 * name and demographic fields, all nullable.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


/**
 * Each annotation sets the JSON key to the property's own name, including the casing of
 * newsLetter, so renaming a property leaves the wire format unchanged.
 */
internal data class UpdateRequestDto(
    @field:SerializedName("password") val password: String?,
    @field:SerializedName("newPassword") val newPassword: String?,
    @field:SerializedName("newsLetter") val newsLetter: Boolean?,
    @field:SerializedName("firstName") val firstName: String?,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("displayName") val displayName: String?,
    @field:SerializedName("politicalViews") val politicalViews: String?,
    @field:SerializedName("foxNewsNewsletter") val foxNewsNewsletter: Boolean?,
    @field:SerializedName("householdIncome") val householdIncome: String?,
    @field:SerializedName("gender") val gender: String?,
    @field:SerializedName("birthdate") val birthdate: String?
)
