package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo

/**
 * Built only through Builder.create(), so a RegisterRequest always has a non-null email and
 * password. Every other field falls back to false or an empty string when it was never set.
 */
class RegisterRequest private constructor(builder: Builder) {

    companion object {

        /**
         * Message of the IllegalArgumentException thrown from create() when setEmail was never
         * called.
         */
        private const val EMAIL_REQUIRED =
            "email must be set for a proper request to be formed."
        /**
         * Message of the IllegalArgumentException thrown from create() when setPassword was never
         * called. Email is checked first, so a builder missing both reports only the email.
         */
        private const val PASSWORD_REQUIRED =
            "password must be set for a proper request to be formed."
    }

    /**
     * The email address of a user to sign the user in.
     */
    val email = builder.email ?: throw IllegalArgumentException(EMAIL_REQUIRED)

    /**
     * The password of a user to sign the user in.
     */
    val password = builder.password ?: throw IllegalArgumentException(
        PASSWORD_REQUIRED
    )

    /**
     * User opt in for news letter
     */
    val newsLetter = builder.newsLetter ?: false

    /**
     * The first name of a user.
     */
    val firstName = builder.firstName ?: ""

    /**
     * The last name of a user.
     */
    val lastName = builder.lastName ?: ""

    /**
     * The gender of a user.
     */
    val gender = builder.gender ?: ""

    /**
     * The display name of a user.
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
     * The household income of a user.
     */
    val householdIncome = builder.householdIncome ?: ""

    /**
     * The birth date of a user.
     */
    val birthDate = builder.birthDate ?: ""

    /**
     * The FaceBook login token of a user.
     */
    val facebookToken = builder.facebookToken ?: ""

    /**
     * The user token for the reCaptcha V3
     */
    val recaptchaToken = builder.recaptchaToken ?: ""

    /**
     * The unique ID of a device.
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
     * Read like any other field and defaults to false when unset. The DeprecatedInfo annotation
     * marks it for removal but does not change how it is built.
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
     * Mutable and not synchronized. Each setter overwrites the previous value, so calling one
     * twice keeps the last value. Fields stay null until set, and null is what lets the request
     * tell "unset" apart from a chosen value.
     */
    class Builder {

        /**
         * The setters are private and the getters internal, so callers outside the module can only
         * go through the fluent setters.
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

        internal var recaptchaToken: String? = null
            private set

        internal var facebookToken: String? = null
            private set

        internal var deviceId: String? = null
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

        /**
         * Starts as an empty map, so a request built without setHeaders carries no headers rather
         * than null.
         */
        internal var headers: HashMap<String, String> = HashMap()
            private set

        /**
         * With no argument this stores false, which gives the same result as never calling it.
         * Passing null explicitly also ends up as false in the request.
         */
        fun setNewsLetter(newsLetter: Boolean? = false): Builder {
            this.newsLetter = newsLetter
            return this
        }

        /**
         * Can be called more than once. Each call builds a new request from the builder's current
         * values and re-runs the email and password checks.
         */
        fun create(): RegisterRequest {
            return RegisterRequest(this)
        }

        /**
         * Sets the user birthdate.
         */
        fun setBirthDate(birthDate: String?): Builder {
            this.birthDate = birthDate
            return this
        }

        /**
         * The unique device ID of a device.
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
            // Stores the caller's map itself, not a copy, and the request then holds that same
            // instance. Changes the caller makes to the map later are visible through the
            // request's headers.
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
         * The user last name
         */
        fun setLastName(lastName: String?): Builder {
            this.lastName = lastName
            return this
        }

        /**
         * The type of login for a user.
         */
        fun setLoginType(loginType: String): Builder {
            // Takes a non-null String, unlike most setters here, so Kotlin callers cannot clear
            // loginType back to unset.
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
         * The political views of a user.
         */
        fun setPoliticalViews(politicalViews: String?): Builder {
            this.politicalViews = politicalViews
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
            // Takes a non-null String. Leaving it unset yields an empty regCode in the request.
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
     * Lists every field except headers, with the password and tokens masked, and empty strings
     * and false shown for fields that were never set.
     */
    override fun toString(): String {
        return "RegisterRequest {" +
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
                "birthDate='$birthDate', " +
                "facebookToken='***', " +
                "deviceId='$deviceId', " +
                "loginType='$loginType', " +
                "regCode='$regCode', " +
                "recaptchaToken='***', " +
                "migrateData='$migrateData', " +
                "stationId='$stationId'}"
    }
}
