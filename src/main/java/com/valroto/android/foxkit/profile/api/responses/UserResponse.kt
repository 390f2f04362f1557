package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

/**
 * This class holds the user information returned from the profile API
 * and the errors returned from the same endpoint.
 *
 * @property accessToken the access token
 * @property refreshToken the refresh token
 * @property idToken the ID token
 * @property tokenType the type of the accessToken
 * @property accountType the account type
 * @property scope the scopes on login
 * @property birthdate the user's birth date
 * @property brand the brand of the account
 * @property device the device from which the user logged in
 * @property deviceId the id of the device used to log in
 * @property displayName the user's display name
 * @property dma Designated Marketing Area
 * @property email the user's email
 * @property facebookToken Facebook's access token
 * @property googleToken Google's access token
 * @property firstName the user's first name
 * @property gender the user's gender
 * @property hasEmail whether or not the user has an email
 * @property hasFacebookLogin whether the user has a Facebook login
 * @property hasSocialLogin whether the user has a social login
 * @property householdIncome the user's household income
 * @property ipAddress the IP address of the device used
 * @property isVerified whether the user's account is verified
 * @property lastName the user's last name
 * @property legacyId the legacy ID
 * @property legacyProvider the legacy provider
 * @property linkedMvpd the linked MVPD
 * @property mvpd the MVPD
 * @property newsLetter whether the user subscribes to the newsletter
 * @property picture the profile picture for the user
 * @property platform the platform used
 * @property politicalViews the political views of the user
 * @property profileComplete whether the profile is complete
 * @property profileId the user's profile ID
 * @property regCode the registration code
 * @property encryptedProfileId the encrypted profile ID
 * @property tokenExpiration the expiration time for the `accessToken`
 * @property unlinkedMvpd the unlinked MVPD
 * @property userAgent the user agent used on login
 * @property userType the user type
 * @property viewerId the user's viewer ID
 * @property tvProviderStatus the status of the TV provider
 * @property message the error message
 * @property detail the error detail
 */
data class UserResponse(

    @field:SerializedName("accessToken")
    val accessToken: String? = null,

    @field:SerializedName("refreshToken")
    val refreshToken: String? = null,

    @field:SerializedName("idToken")
    val idToken: String? = null,

    @field:SerializedName("tokenType")
    val tokenType: String? = null,

    @field:SerializedName("accountType")
    val accountType: String? = null,

    @field:SerializedName("scope")
    val scope: String? = null,

    @field:SerializedName("birthdate")
    val birthdate: String? = null,

    @field:SerializedName("brand")
    val brand: String? = null,

    @field:SerializedName("device")
    val device: String? = null,

    @field:SerializedName("deviceId")
    val deviceId: String? = null,

    @field:SerializedName("displayName")
    val displayName: String? = null,

    @field:SerializedName("dma")
    val dma: String? = null,

    @field:SerializedName("email")
    val email: String? = null,

    @field:SerializedName("facebookToken")
    val facebookToken: String? = null,

    @field:SerializedName("googleToken")
    val googleToken: String? = null,

    @field:SerializedName("firstName")
    val firstName: String? = null,

    @field:SerializedName("foxNewsNewsletter")
    val foxNewsNewsletter: Boolean? = null,

    @field:SerializedName("gender")
    val gender: String? = null,

    @field:SerializedName("hasEmail")
    val hasEmail: Boolean? = null,

    @field:SerializedName("hasFacebookLogin")
    val hasFacebookLogin: Boolean? = null,

    @field:SerializedName("hasSocialLogin")
    val hasSocialLogin: Boolean? = null,

    @field:SerializedName("householdIncome")
    val householdIncome: String? = null,

    @field:SerializedName("ipAddress")
    val ipAddress: String? = null,

    @field:SerializedName("isVerified")
    val isVerified: Boolean? = null,

    @field:SerializedName("lastName")
    val lastName: String? = null,

    @field:SerializedName("legacyId")
    val legacyId: String? = null,

    @field:SerializedName("legacyProvider")
    val legacyProvider: String? = null,

    @field:SerializedName("linkedMVPD")
    val linkedMvpd: String? = null,

    @field:SerializedName("mvpd")
    val mvpd: String? = null,

    @field:SerializedName("newsLetter")
    val newsLetter: Boolean? = null,

    @field:SerializedName("picture")
    val picture: String? = null,

    @field:SerializedName("platform")
    val platform: String? = null,

    @field:SerializedName("politicalViews")
    val politicalViews: String? = null,

    @field:SerializedName("profileComplete")
    val profileComplete: Boolean? = null,

    @field:SerializedName("profileId")
    val profileId: String? = null,

    @field:SerializedName("regCode")
    val regCode: String? = null,

    @field:SerializedName("encryptedProfileId")
    val encryptedProfileId: String? = null,

    @field:SerializedName("tokenExpiration")
    val tokenExpiration: Long? = null,

    @field:SerializedName("unlinkedMVPD")
    val unlinkedMvpd: String? = null,

    @field:SerializedName("userAgent")
    val userAgent: String? = null,

    @field:SerializedName("userType")
    val userType: String? = null,

    @field:SerializedName("viewerId")
    val viewerId: String? = null,

    @field:SerializedName("tvProviderStatus")
    val tvProviderStatus: String? = null,

    @field:SerializedName("message")
    var message: String? = null,

    @field:SerializedName("detail")
    var detail: String? = null

) : ApiModel {

    /**
     * Returns true if this object equals [EMPTY].
     */
    override fun isEmpty(): Boolean {
        // Uses the data class's generated structural equality, so this is true only when every one
        // of the 45 constructor properties is null, which is exactly the state of a freshly
        // defaulted instance. A response carrying only an error, such as a non-null message or
        // detail, is therefore not empty. Because message and detail are var, setting either of
        // them on an instance makes it stop comparing equal to EMPTY from then on, even if every
        // other field is still null.
        return this == EMPTY
    }

    // EMPTY is a single shared sentinel used only as the comparison target for isEmpty. Its
    // message and detail are var, so assigning to them through EMPTY would change what every later
    // isEmpty call compares against. After that, a response with all fields null would no longer
    // count as empty. EMPTY should therefore be treated as read-only.
    companion object {
        /**
         * Every property defaults to null, so this instance is the all-null value. A new nullable
         * property added to the constructor needs a null default too, or this call stops
         * compiling. A non-null default would also mean that a response missing that key no longer
         * equals EMPTY. The same holds for any default that differs from what the deserializer
         * leaves in a field when its key is absent from the payload.
         */
        val EMPTY = UserResponse()
    }
}
