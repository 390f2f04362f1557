/*
 * Describes an asset-info call as a checked value object. Callers fill an AssetInfoRequest.Builder
 * through chained setters, then create() passes the builder to the private constructor. Its init
 * block copies the fields and throws IllegalArgumentException if assetId or stationId was never
 * set.
 */
package com.valroto.android.foxkit.metadata.api.requests

class AssetInfoRequest private constructor(builder: Builder) {
    val assetId: String
    val stationId: String
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    /**
     * assetId is checked before stationId, so when both are missing the exception carries only
     * MISSING_ASSET_ID.
     */
    init {
        assetId = builder.assetId
            ?: throw IllegalArgumentException(MISSING_ASSET_ID)
        stationId = builder.stationId
            ?: throw IllegalArgumentException(MISSING_STATION_ID)
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    class Builder {
        internal var assetId: String? = null
        internal var stationId: String? = null
        /**
         * Each builder starts with its own empty maps. setHeaders and setQueryParameters swap in
         * the caller's map rather than merging, and the request keeps that same map object.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
        internal var queryParameters: HashMap<String, String> = hashMapOf()

        fun create() =
            AssetInfoRequest(this)

        fun setAssetId(assetId: String) =
            this.apply { this.assetId = assetId }

        fun setHeaders(headers: HashMap<String, String>) =
            this.apply { this.headers = headers }

        fun setQueryParameters(queryParameters: HashMap<String, String>) =
            this.apply { this.queryParameters = queryParameters }

        fun setStationId(stationId: String) =
            this.apply { this.stationId = stationId }
    }
}
