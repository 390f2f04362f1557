package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo

/**
 * Has the same fields as RegisterRequest, plus picture and profileComplete. It is built only
 * through Builder.create(), which guarantees a non-null email and password. Unset text fields
 * become empty strings and unset flags become false.
 */
class RegisterRequestV2 private constructor(builder: Builder) {

    companion object {

       /**
        * Message of the IllegalArgumentException thrown from create() when setEmail was never
        * called.
        */
       private const val EMAIL_REQUIRED =
            "email must be set for a proper request to be formed."
        /**
         * Message of the IllegalArgumentException thrown from create() when setPassword was never
         * called. Email is checked first, so only the email error appears when both are missing.
         */
        private const val PASSWORD_REQUIRED =
            "password must be set for a proper request to be formed."
    }

    /**
     * The email address for a user to log in as.
     */
    val email = builder.email ?: throw IllegalArgumentException(EMAIL_REQUIRED)

    /**
     * The password for a user to use to log in.
     */
    val password = builder.password ?: throw IllegalArgumentException(
        PASSWORD_REQUIRED
    )

    /**
     * Registered user opt in for newsletter.
     */
    val newsLetter = builder.newsLetter ?: false

    /**
     * The first name of the user.
     */
    val firstName = builder.firstName ?: ""

    /**
     * The last name of the user.
     */
    val lastName = builder.lastName ?: ""

    /**
     * The gender of a user.
     */
    val gender = builder.gender ?: ""

    /**
     * The display or background name of a user.
     */
    val displayName = builder.displayName ?: ""

    /**
     * The political view of a user.
     */
    val politicalViews = builder.politicalViews ?: ""

    /**
     * The user opt in for Fox News news letter.
     */
    val foxNewsNewsletter = builder.foxNewsNewsletter ?: false

    /**
     * The household income of the user.
     */
    val householdIncome = builder.householdIncome ?: ""

    /**
     * Registered user picture URL.
     */
    val picture = builder.picture ?: ""

    /**
     * Boolean value validating that the user profile is complete or not.
     */
    val profileComplete = builder.profileComplete ?: false

    /**
     * The user token for the reCaptcha V3
     */
    val recaptchaToken = builder.recaptchaToken ?: ""

    /**
     * The birthdate of a user.
     */
    val birthDate = builder.birthDate ?: ""

    /**
     * The Facebook token of a user.
     */
    val facebookToken = builder.facebookToken ?: ""

    /**
     * The unique device ID of a registered user's device.
     */
    val deviceId = builder.deviceId ?: ""

    /**
     * The type of login for a user.
     */
    val loginType = builder.loginType ?: ""

    /**
     * The registration code, sent with the required key reg_code.
     * For example: ?reg_code={value}
     */
    val regCode = builder.regCode ?: ""

    /**
     * The user data migration flag.
     */
    @DeprecatedInfo(
        forRemoval = true,
        since = "1.9.0"
    )
    /**
     * Defaults to false when unset. The DeprecatedInfo annotation marks it for removal but does
     * not change how it is built.
     */
    val migrateData = builder.migrateData ?: false

    /**
     * The ID of a station.
     */
    val stationId = builder.stationId ?: ""

    /**
     * The current set of headers added to the request.
     */
    val headers: HashMap<String, String> = builder.headers

    /**
     * Mutable and not synchronized. The last value set for a field wins. Fields stay null until
     * set, so the request can fall back to its defaults.
     */
    class Builder {

        /**
         * The setters are private and the getters internal, so code outside the module changes
         * values only through the fluent setters.
         */
        internal var newsLetter: Boolean? = null
            private set

        internal var email: String? = null
            private set

        internal var password: String? = null
            private set

        internal var firstName: String? = null
            private set

        internal var lastName: String? = null
            private set

        internal var gender: String? = null
            private set

        internal var displayName: String? = null
            private set

        internal var politicalViews: String? = null
            private set

        internal var foxNewsNewsletter: Boolean? = null
            private set

        internal var householdIncome: String? = null
            private set

        internal var picture: String? = null
            private set

        /**
         * Null here means unset, and it becomes false in the request. A request therefore cannot
         * tell "not given" apart from an explicit false.
         */
        internal var profileComplete: Boolean? = null
            private set

        internal var recaptchaToken: String? = null
            private set

        internal var facebookToken: String? = null
            private set

        internal var loginType: String? = null
            private set

        internal var regCode: String? = null
            private set

        internal var migrateData: Boolean? = null
            private set

        internal var stationId: String? = null
            private set

        internal var birthDate: String? = null
            private set

        internal var deviceId: String? = null
            private set

        /**
         * Starts as an empty map, so a request built without setHeaders has an empty map, never
         * null.
         */
        internal var headers: HashMap<String, String> = HashMap()
            private set

        /**
         * With no argument this stores false, which matches the unset default. An explicit null
         * also becomes false in the request.
         */
        fun setNewsLetter(newsLetter: Boolean? = false): Builder {
            this.newsLetter = newsLetter
            return this
        }

        /**
         * Each call builds a new request from the current values and re-checks email and password.
         * Calling it repeatedly is allowed.
         */
        fun create(): RegisterRequestV2 {
            return RegisterRequestV2(this)
        }

        /**
         * Sets the user birthdate.
         */
        fun setBirthDate(birthDate: String?): Builder {
            this.birthDate = birthDate
            return this
        }

        /**
         * The unique ID of a device.
         */
        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * User display name.
         */
        fun setDisplayName(displayName: String?): Builder {
            this.displayName = displayName
            return this
        }

        /**
         * The user email.
         */
        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        /**
         * The FaceBook login token.
         */
        fun setFacebookToken(facebookToken: String?): Builder {
            this.facebookToken = facebookToken
            return this
        }

        /**
         * The user first name.
         */
        fun setFirstName(firstName: String?): Builder {
            this.firstName = firstName
            return this
        }

        /**
         * User opt in for Fox News news letter.
         */
        fun setFoxNewsNewsletter(foxNewsNewsletter: Boolean?): Builder {
            this.foxNewsNewsletter = foxNewsNewsletter
            return this
        }

        /**
         * The gender of a user.
         */
        fun setGender(gender: String?): Builder {
            this.gender = gender
            return this
        }

        /**
         * Sets the headers added to the request.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            // Keeps a reference to the caller's map, not a copy. Later changes to that map show up
            // in the built request's headers.
            this.headers = headers
            return this
        }

        /**
         * The household income of the user.
         */
        fun setHouseholdIncome(householdIncome: String?): Builder {
            this.householdIncome = householdIncome
            return this
        }

        /**
         * The user last name.
         */
        fun setLastName(lastName: String?): Builder {
            this.lastName = lastName
            return this
        }

        /**
         * The type of login for a user.
         */
        fun setLoginType(loginType: String): Builder {
            // Takes a non-null String, so Kotlin callers cannot reset loginType to unset.
            this.loginType = loginType
            return this
        }

        /**
         * The user data migration flag.
         */
        @DeprecatedInfo(
            forRemoval = true,
            since = "1.9.0"
        )
        fun setMigrateData(migrateData: Boolean?): Builder {
            this.migrateData = migrateData
            return this
        }

        /**
         * The password of the user.
         */
        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        /**
         * User picture URL.
         */
        fun setPicture(picture: String?): Builder {
            // Stored as given, with no URL format check. Null becomes an empty string in the
            // request.
            this.picture = picture
            return this
        }

        /**
         * The political views of a user.
         */
        fun setPoliticalViews(politicalViews: String?): Builder {
            this.politicalViews = politicalViews
            return this
        }

        /**
         * Property to indicate that the user has completed their profile.
         */
        fun setProfileComplete(profileComplete: Boolean?): Builder {
            this.profileComplete = profileComplete
            return this
        }

        /**
         * The reCaptcha V3 validation token.
         */
        fun setRecaptchaToken(recaptchaToken: String?): Builder {
            this.recaptchaToken = recaptchaToken
            return this
        }

        /**
         * The registration code, sent with the required key reg_code.
         * For example: ?reg_code={value}
         */
        fun setRegCode(regCode: String): Builder {
            // Takes a non-null String. When it is never set, regCode in the request is empty.
            this.regCode = regCode
            return this
        }

        /**
         * The ID of a station.
         */
        fun setStationId(stationId: String?): Builder {
            this.stationId = stationId
            return this
        }
    }

    /**
     * Prints every field except headers. The prefix differs in case from the class name.
     */
    override fun toString(): String {
        return "RegisterRequestv2 {" +
                "email='$email', " +
                "password='***', " +
                "newsLetter='$newsLetter', " +
                "firstName='$firstName', " +
                "lastName='$lastName', " +
                "gender='$gender', " +
                "displayName='$displayName', " +
                "politicalViews='$politicalViews', " +
                "foxNewsNewsletter='$foxNewsNewsletter', " +
                "householdIncome='$householdIncome', " +
                "picture='$picture', " +
                "profileComplete='$profileComplete', " +
                "recaptchaToken='***', " +
                "birthDate='$birthDate', " +
                "facebookToken='***', " +
                "deviceId='$deviceId', " +
                "loginType='$loginType', " +
                "regCode='$regCode', " +
                "migrateData='$migrateData', " +
                "stationId='$stationId'}"
    }
}
