/*
 * Identifies a favoritable item by a nullable id and type.
 */
package com.valroto.android.video.player.args

interface StreamFavoritableItem {
    val id: String?
    val type: String?
}
