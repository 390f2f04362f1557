/*
 * Builds an immutable request holding an email, a station id and a header map. A Builder collects
 * values through chained setters, and create() passes it to the private constructor. The
 * constructor reads the values through the internal getters and checks them once, so the request
 * does not change after that.
 */
package com.valroto.android.foxkit.profile.api.requests

class ResetRequest private constructor(builder: ResetRequest.Builder) {
    // region Fields

    /** @suppress */
    val email: String
    /** @suppress */
    val stationId: String
    /** @suppress */
    val headers: HashMap<String, String>

    // endregion

    // region Lifecycle

    init {
        // Without setEmail, create() throws IllegalArgumentException here, so no instance exists
        // without an email.
        this.email = builder.getEmail() ?: throw IllegalArgumentException("email must be set for a proper request to be formed.")
        // An unset station id becomes "", never null.
        this.stationId = builder.getStationId() ?: ""
        // The map is kept by reference, so entries added to it after create() still show up in
        // headers.
        this.headers = builder.getHeaders()
    }

    // endregion

    // region Object Lifecycle

    override fun toString(): String {
        return "ResetRequest {" +
                "email='$email'" +
                ", stationId='$stationId'" +
                '}'.toString()
    }

    // endregion

    class Builder() {
        // region Fields

        private var email: String? = null
        private var stationId: String? = null
        private var headers: HashMap<String, String> = HashMap()

        // endregion

        // region Builder

        fun create(): ResetRequest  {
            return ResetRequest(this);
        }

        fun setEmail(email:String): Builder {
            this.email = email
            return this
        }

        fun setStationId(stationId:String): Builder {
            this.stationId = stationId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        // endregion

        // region Package API

        internal fun getEmail(): String? {
            return this.email
        }

        internal fun getStationId(): String? {
            return this.stationId
        }

        internal fun getHeaders(): HashMap<String, String> {
            return this.headers
        }

        // endregion


    }
}
