/*
 * Builds a profile update request from many optional fields plus a required profile id, through
 * Builder setters or the updateRequest block. create() hands the builder to the private
 * constructor. It turns each unset string into an empty string and an unset newsLetter into false,
 * keeps foxNewsNewsletter nullable, and throws IllegalArgumentException when no profile id was
 * given.
 */
package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

class UpdateRequest private constructor(builder: Builder) {

    /**
     * Null here means the field was never set or was set to null, and both become an empty string,
     * so users of the request cannot tell an omitted value from an explicit empty one.
     */
    val newPassword = builder.newPassword ?: ""
    val password = builder.password ?: ""
    val newsLetter = builder.newsLetter ?: false
    val firstName = builder.firstName ?: ""
    val lastName = builder.lastName ?: ""
    val email = builder.email ?: ""
    val displayName = builder.displayName ?: ""
    val politicalViews = builder.politicalViews ?: ""
    /**
     * Unlike newsLetter, this keeps null, so an unset value stays distinct from false.
     */
    val foxNewsNewsletter = builder.foxNewsNewsletter
    val householdIncome = builder.householdIncome ?: ""
    val gender = builder.gender ?: ""
    val birthDate = builder.birthDate ?: ""
    /**
     * This is the only field that can make construction fail: with no id set, create() throws
     * IllegalArgumentException instead of returning a request.
     */
    val profileId = builder.profileId ?: throw IllegalArgumentException(PROFILE_ID_REQUIRED)
    /**
     * The request holds the same HashMap instance as the builder, so later changes to a map passed
     * to setHeaders also show in the request.
     */
    val headers: HashMap<String, String> = builder.headers

    override fun toString(): String {
        // Both password fields are masked, so this string never shows their values.
        return "UpdateRequest {" +
            "newPassword='***', " +
            "password='***', " +
            "newsLetter='$newsLetter', " +
            "firstName='$firstName', " +
            "lastName='$lastName', " +
            "email='$email', " +
            "displayName='$displayName', " +
            "politicalViews='$politicalViews', " +
            "foxNewsNewsletter='$foxNewsNewsletter', " +
            "householdIncome='$householdIncome', " +
            "gender='$gender', " +
            "birthDate='$birthDate', " +
            "profileId='$profileId'" +
            "}"
    }

    class Builder {
        internal var newPassword: String? = null
            private set
        internal var password: String? = null
            private set
        internal var newsLetter: Boolean? = null
            private set
        internal var firstName: String? = null
            private set
        internal var lastName: String? = null
            private set
        internal var email: String? = null
            private set
        internal var displayName: String? = null
            private set
        internal var politicalViews: String? = null
            private set
        internal var foxNewsNewsletter: Boolean? = null
            private set
        internal var householdIncome: String? = null
            private set
        internal var gender: String? = null
            private set
        internal var birthDate: String? = null
            private set
        internal var profileId: String? = null
            private set
        internal var headers = HashMap<String, String>()
            private set

        fun setNewPassword(newPassword: String?) = apply { this.newPassword = newPassword }
        fun setPassword(password: String?) = apply { this.password = password }
        /**
         * Calling this with no argument stores false; passing null stores null, which the request
         * still reads as false.
         */
        fun setNewsLetter(newsLetter: Boolean? = false) = apply { this.newsLetter = newsLetter }
        fun setFirstName(firstName: String?) = apply { this.firstName = firstName }
        fun setLastName(lastName: String?) = apply { this.lastName = lastName }
        fun setEmail(email: String?) = apply { this.email = email }
        fun setDisplayName(displayName: String?) = apply { this.displayName = displayName }
        fun setPoliticalViews(politicalViews: String?) = apply { this.politicalViews = politicalViews }
        fun setFoxNewsNewsletter(foxNewsNewsletter: Boolean?) = apply { this.foxNewsNewsletter = foxNewsNewsletter }
        fun setHouseholdIncome(householdIncome: String?) = apply { this.householdIncome = householdIncome }
        fun setGender(gender: String?) = apply { this.gender = gender }
        fun setBirthDate(birthDate: String?) = apply { this.birthDate = birthDate }
        fun setProfileId(profileId: String) = apply { this.profileId = profileId }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = UpdateRequest(this)
    }
}

fun updateRequest(
    buildRequest: UpdateRequest.Builder.() -> Unit
): UpdateRequest {
    val builder = UpdateRequest.Builder()
    builder.buildRequest()
    return builder.create()
}

