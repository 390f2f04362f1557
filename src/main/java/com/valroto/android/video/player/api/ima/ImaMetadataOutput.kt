package com.valroto.android.video.player.api.ima

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.valroto.android.video.player.api.ima.loaders.ImaMetadataCallback
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.emsg.EventMessage

object ImaMetadataOutput {

    /**
     * Tool to parse the information received from metadata and pass it to the [ImaMetadataCallback] to be
     * handled as needed. This info comes from Metadata objects that may be TextInformationFrame or
     * EventMessage. Both will be converted to string to have a unique value passed via callback.
     */
    fun getMetadataOutput(playerCallback: ImaMetadataCallback?): MetadataOutput {
        @Suppress("CascadeIf")
        return MetadataOutput { metadata: Metadata ->
            for (entry in (0 until metadata.length()).map { metadata.get(it) }) {
                // Reset for each entry so a value from an earlier entry is never sent twice.
                var userTextReceived: String? = null

                if (entry is TextInformationFrame) {
                    // Only TXXX frames count as user text; other text frames send nothing.
                    if ("TXXX" == entry.id) {
                        userTextReceived = entry.value
                        imaDebugLog("ImaMetadataOutput => getMetadataOutput -> Received user text TextInformationFrame: $userTextReceived")
                    }
                } else if (entry is EventMessage) {
                    val byteArray = entry.messageData

                    // The whole messageData is read as UTF-8 text; an empty array gives "".
                    userTextReceived = String(byteArray, Charsets.UTF_8)
                    imaDebugLog("ImaMetadataOutput => getMetadataOutput -> Received user text EventMessage: $userTextReceived")
                }

                if (userTextReceived != null) {
                    // Sent only when an entry gave text; a null callback drops it.
                    playerCallback?.onUserTextReceived(userTextReceived)
                }
            }
        }
    }
}
