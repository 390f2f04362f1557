/*
 * Gathers the settings for an MVPD list call: device id, page size, pass id, a featured filter, a
 * chaining flag, and header and query maps. Callers set nullable values on the Builder, usually
 * inside the lambda given to mvpdsRequest, and the private constructor turns missing values into
 * defaults when create runs.
 */
package com.valroto.android.foxkit.auth.api.requests

class MvpdsRequest private constructor(
    builder: Builder
) {
    /**
     * A null or unset id becomes an empty string; nothing is rejected at this point.
     */
    val deviceId: String = builder.deviceId ?: ""
    /**
     * Null falls back to MAX_PAGE_ITEMS, so both setItemsPerPage(null) and setItemsPerPage() end
     * up as 9999, while zero or negative values pass through as given.
     */
    val itemsPerPage: Int = builder.itemsPerPage ?: MAX_PAGE_ITEMS
    val adobePassId: String = builder.adobePassId ?: ""
    /**
     * This stays nullable, so null (not set) remains distinct from false.
     */
    val isFeatured: Boolean? = builder.isFeatured
    val isChainRequestEnabled: Boolean = builder.isChainRequestEnabled

    val headers: HashMap<String, String> = builder.headers
    val queryParameters: HashMap<String, String> = builder.queryParameters

    class Builder {
        var deviceId: String? = null
            private set

        var itemsPerPage: Int? = null
            private set

        var adobePassId: String? = null
            private set

        var isFeatured: Boolean? = null
            private set

        var isChainRequestEnabled: Boolean = false
            private set

        var headers: HashMap<String, String> = hashMapOf()
            private set

        var queryParameters: HashMap<String, String> = hashMapOf()
            private set

        fun create(): MvpdsRequest {
            return MvpdsRequest(this)
        }

        fun setDeviceId(deviceId: String?) = apply {
            this.deviceId = deviceId
        }

        /**
         * Calling with no argument stores 9999 right away; calling with null stores null, which
         * the constructor also maps to 9999.
         */
        fun setItemsPerPage(itemsPerPage: Int? = MAX_PAGE_ITEMS) = apply {
            this.itemsPerPage = itemsPerPage
        }

        fun setAdobePassId(adobePassId: String?) = apply {
            this.adobePassId = adobePassId
        }

        fun setIsFeatured(isFeatured: Boolean?) = apply {
            this.isFeatured = isFeatured
        }

        fun setIsChainRequestEnabled(isChainRequestEnabled: Boolean) = apply {
            this.isChainRequestEnabled = isChainRequestEnabled
        }

        fun setHeaders(headers: HashMap<String, String>) = apply {
            this.headers = headers
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>) = apply {
            this.queryParameters = queryParameters
        }
    }
}

internal const val MAX_PAGE_ITEMS = 9999

/**
 * @param buildRequest The lambda for building a [MvpdsRequest] request.
 * @return The new [MvpdsRequest] instance.
 */
fun mvpdsRequest(buildRequest: MvpdsRequest.Builder.() -> Unit): MvpdsRequest {
    return MvpdsRequest.Builder()
        .apply(buildRequest)
        .create()
}
