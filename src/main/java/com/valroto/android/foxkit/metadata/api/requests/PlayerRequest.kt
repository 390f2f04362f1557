/*
 * Describes a request for a video player URL. The Builder collects values through chained setters,
 * and create() runs the private constructor. That constructor requires videoPlayerUrl and defaults
 * everything else: geo coordinates fall back to 0.0, and the header and query maps are taken from
 * the builder as they are.
 */
package com.valroto.android.foxkit.metadata.api.requests

class PlayerRequest private constructor(builder: Builder) {
    val videoPlayerUrl: String;
    val geoLatitude: Double;
    val geoLongitude: Double;
    val headers: HashMap<String, String>;
    val queryParameters: HashMap<String, String>

    init {
        videoPlayerUrl = builder.videoPlayerUrl
            ?: throw IllegalArgumentException(VIDEO_PLAYER_URL_REQUIRED)
        // Each coordinate falls back on its own. For example, calling only setLatitude(40.0)
        // yields 40.0 and 0.0.
        geoLatitude = builder.geoLatitude ?: 0.0
        geoLongitude = builder.geoLongitude ?: 0.0
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    class Builder {
        internal var videoPlayerUrl: String? = null
        internal var geoLatitude: Double? = null
        internal var geoLongitude: Double? = null
        /**
         * Fresh empty maps per builder keep headers and queryParameters non-null. The setters
         * replace the map reference, so the request shares that map with the caller.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
        internal var queryParameters: HashMap<String, String> = hashMapOf()

        fun create() =
            PlayerRequest(this)

        fun setHeaders(headers: HashMap<String, String>) =
            this.apply { this.headers = headers }

        fun setLatitude(geoLatitude: Double) =
            this.apply { this.geoLatitude = geoLatitude }

        fun setLongitude(geoLongitude: Double) =
            this.apply { this.geoLongitude = geoLongitude }

        fun setQueryParameters(queryParameters: HashMap<String, String>) =
            this.apply { this.queryParameters = queryParameters }

        fun setVideoPlayerUrl(videoPlayerUrl: String) =
            this.apply { this.videoPlayerUrl = videoPlayerUrl }
    }
}
