/*
 * Collects Yospace ad values from the ID3 binary frames and event messages the player reports, and
 * builds a YospaceMetadata stamped with the current position once all four values are present.
 * Values build up in a single MetadataHelper across onMetadata calls, so values from separate
 * callbacks can combine into one result. The helper clears its values after every build attempt.
 * The finished metadata goes to the playback event handler while the player is playing, and is
 * otherwise stored on the player.
 */
package com.valroto.android.video.player.yospace.adapter

import adsession.YospaceMetadata
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.BinaryFrame

open class YospaceLivePlayerAdapter : YospaceAbstractPlayerAdapter(), MetadataOutput {

    private val metadataHelper = MetadataHelper()

    override fun onMetadata(metadata: Metadata) {
        // All entries are read before any build, so a later entry with the same key overwrites an
        // earlier one.
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            if (entry is BinaryFrame) {
                getBinaryFrameMetaData(entry)
            } else if (entry is EventMessage) {
                getEventMessageMetaData(entry)
            }
        }
        // The build is attempted only when all four values are set. Otherwise the partial values
        // stay for the next call.
        val yospaceMetadata = metadataHelper
            .takeIf { it.isValid() }
            ?.createYospaceMetadata(getPlayerPosition())

        if (yospaceMetadata != null) {
            FoxLogger.yospaceDebugLog("YoLog: Metadata successfully sent to Yospace session, [ ${yospaceMetadata.id} / ${yospaceMetadata.sequenceNumber} / ${yospaceMetadata.sequenceTotal}/${yospaceMetadata.durationMillis} / ${yospaceMetadata.type.typeName} / ${yospaceMetadata.playhead} ]")
            // Forward the metadata to the session while playing, else keep it on the player
            if (player?.isPlaying == true) {
                playbackEventHandler?.sendMetadata(yospaceMetadata)
            } else {
                player?.setStoredMetadata(yospaceMetadata)
            }
        }
    }

    /**
     * Falls back to 0 when no player has been set.
     */
    override fun getPlayerPosition() = player?.currentPosition ?: 0L

    /**
     * Stores the Yospace value carried by the given ID3 binary frame
     */
    open fun getBinaryFrameMetaData(binaryFrame: BinaryFrame) {
        // Frames with any other id are ignored and leave the stored values unchanged.
        when (binaryFrame.id) {
            "YMID" -> {
                metadataHelper.ymid = binaryFrame.data.toString(Charsets.UTF_8)
            }

            "YTYP" -> {
                metadataHelper.ytyp = binaryFrame.data.toString(Charsets.UTF_8)
            }

            "YSEQ" -> {
                metadataHelper.yseq = binaryFrame.data.toString(Charsets.UTF_8)
            }

            "YDUR" -> {
                metadataHelper.ydur = binaryFrame.data.toString(Charsets.UTF_8)
            }
        }
    }

    /**
     * Stores the Yospace values carried by the given event message.
     */
    open fun getEventMessageMetaData(message: EventMessage) {
        // Prefix match, ignoring case. Messages with another scheme leave the stored values
        // untouched.
        if (!message.schemeIdUri.startsWith("urn:yospace:a:id3:2016", ignoreCase = true)) {
            FoxLogger.yospaceDebugLog("Given ID3 scheme does not match Yospace ID3 Scheme.")
            return
        }

        // The payload is read as comma-separated KEY=VALUE pairs. For example, "YMID=a,YSEQ=1"
        // sets ymid to "a" and yseq to "1". Unknown keys are skipped.
        message.messageData.toString(Charsets.UTF_8).split(",").forEach {
            val splitKeyValue = it.split("=")
            when (splitKeyValue[0]) {
                "YMID" -> {
                    metadataHelper.ymid = splitKeyValue[1]
                }

                "YTYP" -> {
                    metadataHelper.ytyp = splitKeyValue[1]
                }

                "YSEQ" -> {
                    metadataHelper.yseq = splitKeyValue[1]
                }

                "YDUR" -> {
                    metadataHelper.ydur = splitKeyValue[1]
                }
            }
        }
    }

    inner class MetadataHelper {

        var ymid: String? = null
        var ytyp: String? = null
        var yseq: String? = null
        var ydur: String? = null

        fun createYospaceMetadata(position: Long): YospaceMetadata? {
            val id = ymid ?: ""
            val sequenceNumber = yseq ?: ""
            val typeString = ytyp ?: ""
            val duration = ydur ?: ""

            // May return null, in which case onMetadata sends and stores nothing.
            val metaData: YospaceMetadata? =
                YospaceMetadata.createFromMetadata(id, sequenceNumber, typeString, duration, position)

            // Clears the values even when creation returned null, so the next group of values
            // starts from empty.
            resetMetadataValues()
            return metaData
        }

        private fun resetMetadataValues() {
            ymid = null
            ytyp = null
            yseq = null
            ydur = null
        }

        /**
         * check if all the required are values are available and ready to be send to yospace player
         */
        fun isValid() = ymid != null && ytyp != null && yseq != null && ydur != null
    }
}
