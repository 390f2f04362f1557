/*
 * Builds an immutable request carrying only a station id and headers. Its Builder's create()
 * passes the builder to the private constructor. No value is required, so the constructor has no
 * check that can throw.
 */
package com.valroto.android.foxkit.profile.api.requests

class SendVerificationEmailRequest private constructor(builder: SendVerificationEmailRequest.Builder) {
    // region Fields

    /** @suppress */
    val stationId: String
    /** @suppress */
    val headers: HashMap<String, String>

    // endregion

    // region Lifecycle

    init {
        // A null or unset station id becomes "". Because setStationId accepts null, passing null
        // clears an earlier value.
        this.stationId = builder.getStationId() ?: ""
        // Headers are kept by reference, not copied.
        this.headers = builder.getHeaders()
    }

    // endregion

    // region Object Lifecycle

    override fun toString(): String {
        // Only the station id is printed, and headers are omitted.
        return "EmailSendRequest {" +
                "stationId='$stationId'" +
                '}'.toString()
    }

    // endregion

    class Builder() {
        // region Fields

        private var stationId: String? = null
        private var headers: HashMap<String, String> = HashMap()

        // endregion

        // region Builder

        fun create(): SendVerificationEmailRequest  {
            return SendVerificationEmailRequest(this);
        }

        fun setStationId(stationId:String?): Builder {
            this.stationId = stationId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        // endregion

        // region Package API

        internal fun getStationId(): String? {
            return this.stationId
        }

        internal fun getHeaders(): HashMap<String, String> {
            return this.headers
        }

        // endregion


    }
}
