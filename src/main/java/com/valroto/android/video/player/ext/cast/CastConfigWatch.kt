/*
 * Holds a stream identifier and a stream type as private, immutable values.
 */
package com.valroto.android.video.player.ext.cast

data class CastConfigWatch(
    private val streamId: String,
    private val streamType: String,
)
