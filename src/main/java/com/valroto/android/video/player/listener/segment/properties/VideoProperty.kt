package com.valroto.android.video.player.listener.segment.properties

import com.valroto.android.video.player.args.StreamMedia

/**
 * Maps videoType to a length category; an unlisted or null type gives null.
 */
internal fun StreamMedia.getContentLengthFormat(): String? = when (this.videoType) {
    "movie" -> "long-form"
    "fullEpisode" -> "long-form"
    "clip" -> "short-form"
    "live" -> "long-form"
    "digitalExclusive" -> "short-form"
    else -> null
}

internal fun StreamMedia.getProgram(): String? = when (this.videoType) {
    "fullEpisode", "clip", "series", "live" -> {
        this.seriesName
    }
    "special", "advertisement", "news", "movie", "sportingEvent" -> {
        this.name
    }
    else -> {
        // Unlisted types use seriesName, or name when seriesName is empty; a null seriesName gives
        // null rather than name.
        this.seriesName?.ifEmpty {
            this.name
        }
    }
}

/**
 * Only these exact lowercase keys map to a code; any other string gives null.
 */
internal fun String.toNielsenSubbrand(): String? = when (this) {
    "fox" -> "c01"
    "fs1" -> "c08"
    "fs2" -> "c09"
    "foxdep" -> "c10"
    "btn" -> "c13"
    "fbn" -> "c14"
    "fnc" -> "c15"
    "fox-soccer-plus" -> "c16"
    "foxnation" -> "c17"
    else -> null
}

internal fun StreamMedia?.toVideoContentSubscriptionType(): String? {
    // Null when the media, its trackingData or its properties is null; "locked" if any one auth
    // flag is set.
    return this?.trackingData?.properties?.let {
        if (it.authRequired || this.requiresAuth || this.requiresMVPDAuth || this.requiresAuthLive) {
            "locked"
        } else {
            "unlocked"
        }
    }
}
