/*
 * A single callback that takes each user text string as it arrives.
 */
package com.valroto.android.video.player.api.ima.loaders

/** Gets the user text (ID3 TXXX / emsg) that the stream's timed metadata carries, for IMA. */
interface ImaMetadataCallback {
    fun onUserTextReceived(userText: String)
}
