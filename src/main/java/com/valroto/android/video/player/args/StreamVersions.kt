/*
 * Exposes one nullable cms value and is implemented by ParcelableStreamVersions.
 */
package com.valroto.android.video.player.args

interface StreamVersions {
    val cms: String?
}
