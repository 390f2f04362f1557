package com.valroto.android.foxkit.profile.api.requests

class QrCodeGeneratorRequest private constructor(builder: Builder) {
    /**
     * The siteId used for QR code generation
     */
    val siteId: Int

    /**
     * The registration code used for QR code generation
     */
    val regCode: String

    /**
     * The height and width of the square QR code
     */
    val size: Int

    /**
     * siteId is checked before regCode, so with both missing the error names siteId.
     */
    init {
        siteId = builder.siteId
            ?: throw IllegalArgumentException("siteId must be set for a proper request to be formed.")

        regCode = builder.regCode
            ?: throw IllegalArgumentException("regCode must be set for a proper request to be formed.")

        // An unset or null size falls back to MIN_QR_SIZE, 100. No range check is applied here, so
        // values beyond MAX_QR_SIZE pass through.
        size = builder.size ?: MIN_QR_SIZE
    }

    class Builder {
        internal var siteId: Int? = null
            private set
        internal var regCode: String? = null
            private set
        internal var size: Int? = null
            private set

        /**
         * Sets the required [siteId]
         *
         * @param siteId The value for siteId
         */
        fun setSiteId(siteId: Int): Builder {
            this.siteId = siteId
            return this
        }

        /**
         * Sets the required [regCode]
         *
         * @param regCode The value for regCode
         */
        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

        /**
         * Sets the [size] as an optional parameter
         *
         * @param size The desired height and width of a QR code in pixels
         */
        fun setSize(size: Int?): Builder {
            // Null resets to the default applied at creation.
            this.size = size
            return this
        }

        /**
         * Creates the [QrCodeGeneratorRequest] using the [Builder] instance.
         *
         * @return [QrCodeGeneratorRequest] The newly created [QrCodeGeneratorRequest] instance.
         */
        fun create(): QrCodeGeneratorRequest = QrCodeGeneratorRequest(this)
    }

    override fun toString(): String = "QrCodeGeneratorRequest {siteId='$siteId', regCode='$regCode', size='$size'}"
}
