/*
 * Builds an immutable request like ResetRequest but with an added brand value. It uses the same
 * flow: chained Builder setters, then create() hands the builder to the private constructor, which
 * reads the internal getters. Email is required, brand defaults to an empty string, and station id
 * stays nullable.
 */
package com.valroto.android.foxkit.profile.api.requests

class ResetRequestV2 private constructor(builder: ResetRequestV2.Builder) {
    // region Fields

    /** @suppress */
    val email: String
    /** @suppress */
    val brand: String
    /** @suppress */
    val stationId: String?
    /** @suppress */
    val headers: HashMap<String, String>

    // endregion

    // region Lifecycle

    init {
        // A missing email makes create() throw IllegalArgumentException.
        this.email = builder.getEmail() ?: throw IllegalArgumentException("email must be set for a proper request to be formed.")
        this.brand = builder.getBrand() ?: ""
        // Unlike brand, an unset station id stays null, and toString then prints it as
        // stationId='null'.
        this.stationId = builder.getStationId()
        // Headers are shared by reference with the map passed to setHeaders.
        this.headers = builder.getHeaders()
    }

    // endregion

    // region Object Lifecycle

    override fun toString(): String {
        return "ResetRequestV2 {" +
                "email='$email'" +
                ", brand='$brand'" +
                ", stationId='$stationId'" +
                '}'.toString()
    }

    // endregion

    class Builder() {
        // region Fields

        private var email: String? = null
        private var brand: String? = null
        private var stationId: String? = null
        private var headers: HashMap<String, String> = HashMap()

        // endregion

        // region Builder

        fun create(): ResetRequestV2  {
            // Each call builds a new request from the builder's current values, so a builder can
            // be changed and used again.
            return ResetRequestV2(this);
        }

        fun setEmail(email:String): Builder {
            this.email = email
            return this
        }

        fun setBrand(brand:String): Builder {
            this.brand = brand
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

        internal fun getBrand(): String? {
            return this.brand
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
