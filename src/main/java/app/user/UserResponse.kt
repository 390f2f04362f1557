/*
 * Holds a user account record as Gson deserializes it, with every property nullable and defaulting
 * to null, so a key absent from the JSON leaves its property null. Emptiness is judged by
 * data-class equality against a shared all-null instance, so a single field with a value makes
 * isEmpty false.
 */
package app.user

import com.google.gson.annotations.SerializedName as JsonKey
import model.ApiModel

/**
 * The import alias renames Gson's SerializedName to JsonKey; each key matches its property name
 * except unlinkedMVPD, which maps to unlinkedMvpd.
 */
data class UserResponse(
    @JsonKey("accessToken") val accessToken: String? = null,
    @JsonKey("accountType") val accountType: String? = null,
    @JsonKey("birthdate") val birthdate: String? = null,
    @JsonKey("brand") val brand: String? = null,
    @JsonKey("device") val device: String? = null,
    @JsonKey("deviceId") val deviceId: String? = null,
    @JsonKey("displayName") val displayName: String? = null,
    @JsonKey("dma") val dma: String? = null,
    @JsonKey("email") val email: String? = null,
    @JsonKey("facebookToken") val facebookToken: String? = null,
    @JsonKey("firstName") val firstName: String? = null,
    @JsonKey("foxNewsNewsletter") val foxNewsNewsletter: Boolean? = null,
    @JsonKey("gender") val gender: String? = null,
    @JsonKey("hasEmail") val hasEmail: Boolean? = null,
    @JsonKey("hasSocialLogin") val hasSocialLogin: Boolean? = null,
    @JsonKey("householdIncome") val householdIncome: String? = null,
    @JsonKey("ipAddress") val ipAddress: String? = null,
    @JsonKey("isVerified") val isVerified: Boolean? = null,
    @JsonKey("lastName") val lastName: String? = null,
    @JsonKey("mvpd") val mvpd: String? = null,
    @JsonKey("newsLetter") val newsLetter: Boolean? = null,
    @JsonKey("platform") val platform: String? = null,
    @JsonKey("politicalViews") val politicalViews: String? = null,
    @JsonKey("profileComplete") val profileComplete: Boolean? = null,
    @JsonKey("profileId") val profileId: String? = null,
    @JsonKey("tokenExpiration") val tokenExpiration: Long? = null,
    @JsonKey("userAgent") val userAgent: String? = null,
    @JsonKey("userType") val userType: String? = null,
    @JsonKey("viewerId") val viewerId: String? = null,
    @JsonKey("unlinkedMVPD") val unlinkedMvpd: String? = null
) : ApiModel {
    /** True when every field is null (equal to [EMPTY]). */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Built with all defaults, so it is the all-null reference that isEmpty compares against
         * through the generated equals; a response holding only tokenExpiration = 0 is not equal
         * and so not empty.
         */
        val EMPTY: UserResponse = UserResponse()
    }
}
