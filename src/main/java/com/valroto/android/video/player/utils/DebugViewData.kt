/*
 * Collects playback diagnostics as labelled text lines and renders them as HTML markup for a debug
 * overlay. Each field holds a full "• Label: value" line. The setters and the two bulk loaders,
 * setAllFromStreamMedia and setAllFromConviva, overwrite those lines. createDebugString and
 * createTwoColDebugString split each line at its first colon, bold the label and color the rows
 * alternately. ID3 tags are buffered separately with their arrival times until getID3String drains
 * them.
 */
package com.valroto.android.video.player.utils

import android.util.Log
import com.valroto.android.video.player.args.StreamMedia
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DebugViewData {
    /**
     * Each field starts as its label alone, so an entry that was never set renders with an empty
     * value. The render methods take the text before the first colon as the label, so a label must
     * not contain a colon of its own.
     */
    private var playerVersion =         "\u2022 Player Version: "
    private var streamName =            "\u2022 Stream Name: "
    private var tmsId =                 "\u2022 TMSID: "
    private var contentType =           "\u2022 Content Type: "
    private var streamType =            "\u2022 Stream Type: "
    private var streamID =              "\u2022 Stream ID: "
    private var drm =                   "\u2022 DRM: "
    private var restartEnabled =        "\u2022 Restart Enabled: "
    private var playerCapabilities =    "\u2022 Player Capabilities: "
    private var streamCapabilities =    "\u2022 Stream Capabilities: "
    private var videoPipeline =         "\u2022 Video Pipeline: "
    private var cdn =                   "\u2022 CDN: "
    private var region =                "\u2022 Region: "
    private var currentResolution =     "\u2022 Current Resolution: "
    private var maxVideoResolution =    "\u2022 Max Video Resolution: "
    private var deviceHDRCapability =   "\u2022 Device HDR Capability: "
    private var currentFrameRate =      "\u2022 Current Frame Rate: "
    private var userProfileID =         "\u2022 User Profile ID: "
    private var playbackSessionID =     "\u2022 Playback Session ID: "
    private var viewportResolution =    "\u2022 Viewport Resolution: "
    private var apiKey =                "\u2022 API Key: "
    private var timestamp =             "\u2022 Timestamp: "
    private var deviceIP =              "\u2022 Device IP: "
    private var dma =                   "\u2022 DMA: "
    /**
     * These two lists run in parallel: addID3Tag inserts into both at index 0, so index i in each
     * refers to the same tag.
     */
    private val iD3Tags =               ArrayList<String>()
    private val timeTags =              ArrayList<String>()

    private fun setAPIKey(aPIKey: String?): Unit {
        // Values are passed as format arguments, so a percent sign in a value is shown as is.
        this.apiKey = String.format("\u2022 API Key: %s", aPIKey)
    }
    private fun setCDN(cDN: String?): Unit {
        this.cdn = String.format("\u2022 CDN: %s", cDN)
    }
    private fun setDMA(dMA: String?): Unit {
        this.dma = String.format("\u2022 DMA: %s", dMA)
    }
    private fun setDRM(dRM: String?): Unit {
        this.drm = String.format("\u2022 DRM: %s", dRM)
    }
    private fun setDeviceHDRCapability(deviceHDRCapability: String?): Unit {
        this.deviceHDRCapability = String.format("\u2022 Device HDR Capability: %s", deviceHDRCapability)
    }
    private fun setDeviceIP(deviceIP: String?): Unit {
        this.deviceIP = String.format("\u2022 Device IP: %s", deviceIP)
    }
    private fun setMaxVideoResolution(maxVideoResolution: String?): Unit {
        this.maxVideoResolution = String.format("\u2022 Max Video Resolution: %s", maxVideoResolution)
    }
    private fun setPlaybackSessionID(playbackSessionID: String?): Unit {
        this.playbackSessionID = String.format("\u2022 Playback Session ID: %s", playbackSessionID)
    }
    /**
     * The line is reset to the label and then each entry is appended followed by ", ", the last
     * one included. For example, ["a", "b"] gives "• Player Capabilities: a, b, ", and an empty
     * list leaves only the label.
     */
    private fun setPlayerCapabilities(playerCapabilities: List<String>): Unit {
        this.playerCapabilities = "\u2022 Player Capabilities: "
        for (string in playerCapabilities) {
            this.playerCapabilities = this.playerCapabilities + string + ", "
        }
    }
    private fun setRegion(region: String?): Unit {
        this.region = String.format("\u2022 Region: %s", region)
    }
    private fun setStreamCapabilities(streamCapabilities: List<String>): Unit {
        this.streamCapabilities = "\u2022 Stream Capabilities: "
        for (string in streamCapabilities) {
            this.streamCapabilities = this.streamCapabilities + string + ", "
        }
    }
    private fun setStreamID(streamID: String?): Unit {
        this.streamID = String.format("\u2022 Stream ID: %s", streamID)
    }
    private fun setStreamName(streamName: String?): Unit {
        this.streamName = String.format("\u2022 Stream Name: %s", streamName)
    }
    private fun setTMSID(tMSID: String?): Unit {
        this.tmsId = String.format("\u2022 TMSID: %s", tMSID)
    }
    private fun setTimestamp(timestamp: String?): Unit {
        this.timestamp = String.format("\u2022 Timestamp: %s", timestamp)
    }
    private fun setUserProfileID(userProfileID: String?): Unit {
        this.userProfileID = String.format("\u2022 User Profile ID: %s", userProfileID)
    }
    private fun setVideoPipeline(videoPipeline: String?): Unit {
        this.videoPipeline = String.format("\u2022 Video Pipeline: %s", videoPipeline)
    }
    /**
     * Builds one HTML block from the 24 lines in the fixed order of the array below, which sets
     * the row order on screen.
     */
    public fun createDebugString(): String {
        val dataItemStrings: Array<String> = arrayOf(
            this.timestamp, this.apiKey, this.cdn, this.contentType, this.currentFrameRate,
            this.currentResolution, this.dma, this.drm, this.deviceHDRCapability, this.deviceIP,
            this.maxVideoResolution, this.playbackSessionID, this.playerCapabilities,
            this.playerVersion, this.region, this.restartEnabled, this.streamCapabilities,
            this.streamID, this.streamName, this.streamType, this.tmsId, this.userProfileID,
            this.videoPipeline, this.viewportResolution
        )
        val leftItems: Array<String> = Array(size = dataItemStrings.size) { _ -> "" }
        for (i in 0 ..  leftItems.size - 1) {
            // substringBefore cuts at the first colon, which is the one ending the label, so
            // colons inside a value such as a time stay in the value part.
            leftItems[i] = dataItemStrings[i].substringBefore(":")
        }
        val rightItems: Array<String> = Array(size = dataItemStrings.size) { _ -> "" }
        for (i in 0 .. rightItems.size - 1) {
            // If a line has no colon, the whole line becomes the value part. For "• Stream ID:
            // abc" the label part is "• Stream ID" and this part is " abc", which are rejoined
            // below as "<b>• Stream ID</b>: abc".
            rightItems[i] = dataItemStrings[i].substringAfter(":", dataItemStrings[i])
        }
        var returnString: String = ""
        for (i in 0 .. dataItemStrings.size - 1) {
            var colorHex: String
            // Even row indexes are white and odd ones dark gray, which gives the rows alternating
            // shades.
            if (i % 2 == 0) colorHex = "#FFFFFF" else colorHex = "#A9A9A9"
            returnString +=
                "<font color=\"$colorHex\">" +
                    "<b>" + leftItems[i] + "</b>" +
                ":" + rightItems[i] + "</font><br/>"
        }
        return returnString
    }
    /**
     * Returns two HTML blocks, [left, right]. With 24 lines, size / 2 is 12, so rows 0–11 go left
     * and rows 12–23 go right at index i + 12.
     */
    public fun createTwoColDebugString(): Array<String> {
        val dataItemStrings: Array<String> = arrayOf(
            this.timestamp, this.apiKey, this.cdn, this.contentType, this.currentFrameRate,
            this.currentResolution, this.dma, this.drm, this.deviceHDRCapability, this.deviceIP,
            this.maxVideoResolution, this.playbackSessionID, this.playerCapabilities,
            this.playerVersion, this.region, this.restartEnabled, this.streamCapabilities,
            this.streamID, this.streamName, this.streamType, this.tmsId, this.userProfileID,
            this.videoPipeline, this.viewportResolution
        )
        val leftItems: Array<String> = Array(size = dataItemStrings.size) { _ -> "" }
        for (i in 0 ..  leftItems.size - 1) {
            leftItems[i] = dataItemStrings[i].substringBefore(":")
        }
        val rightItems: Array<String> = Array(size = dataItemStrings.size) { _ -> "" }
        for (i in 0 .. rightItems.size - 1) {
            rightItems[i] = dataItemStrings[i].substringAfter(":", dataItemStrings[i])
        }
        var leftCol: String = ""
        var rightCol: String = ""
        // First half of the entries goes to the left column, second half to the right one
        for (i in 0 .. (dataItemStrings.size / 2) - 1) {
            var colorHex = if ((i % 2) == 0) "#FFFFFF" else "#A9A9A9"
            leftCol +=
                "<font color=\"$colorHex\">" +
                    "<b>" + leftItems[i] + "</b>" +
                ":" + rightItems[i] + "</font><br/>"
            // The color depends only on i, so row i of both columns gets the same shade.
            colorHex = if ((i % 2) == 0) "#FFFFFF" else "#A9A9A9"
            rightCol +=
                "<font color=\"$colorHex\">" +
                    "<b>" + leftItems[i + (dataItemStrings.size / 2)] + "</b>" +
                ":" + rightItems[i + (dataItemStrings.size / 2)] + "</font><br/>"
        }
        val returnArray: Array<String> = arrayOf(leftCol, rightCol)
        return returnArray
    }
    /**
     * A null argument is formatted by %s as the text "null". This setter and the public setters
     * below are called from outside as well, for values that setAllFromStreamMedia does not fill.
     */
    public fun setContentType(contentType: String?): Unit {
        this.contentType = String.format("\u2022 Content Type: %s", contentType)
    }
    public fun setCurrentFrameRate(currentFrameRate: String?): Unit {
        this.currentFrameRate = String.format("\u2022 Current Frame Rate: %s", currentFrameRate)
    }
    public fun setCurrentResolution(currentResolution: String?): Unit {
        this.currentResolution = String.format("\u2022 Current Resolution: %s", currentResolution)
    }
    public fun setStreamType(streamType: String?): Unit {
        this.streamType = String.format("\u2022 Stream Type: %s", streamType)
    }
    public fun setViewportResolution(viewportResolution: String?): Unit {
        this.viewportResolution = String.format("\u2022 Viewport Resolution: %s", viewportResolution)
    }
    /**
     * The version text is fixed in code rather than read from the stream data. It is set each time
     * setAllFromStreamMedia runs.
     */
    private fun setPlayerVersion(): Unit {
        this.playerVersion = String.format("\u2022 Player Version: 5.9.30.3-release")
    }
    public fun setRestartEnabled(restartEnabled: Boolean?): Unit {
        // The value is put into the format string by a template instead of being passed as an
        // argument. A null value still shows as "null".
        this.restartEnabled = String.format("\u2022 Restart Enabled: $restartEnabled")
    }
    /**
     * The wall-clock arrival time is formatted as HH:mm:ss in the device locale. Both entries go
     * in at index 0, so the newest tag comes first.
     */
    public fun addID3Tag(iD3tag: String): Unit {
        val currentTime: String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
        iD3Tags.add(0, "<font color=\"#A9A9A9\">" + iD3tag + "</font><br/>")
        timeTags.add(0, "<font color=\"#A9A9A9\">" + currentTime + "</font><br/>")
    }
    /**
     * Returns copies as [times, tags] and then empties both buffers, so each tag is handed out
     * only once and the next call sees only tags added since.
     */
    public fun getID3String(): ArrayList<ArrayList<String>> {
        var returnList: ArrayList<ArrayList<String>> =
            arrayListOf(ArrayList(timeTags), ArrayList(iD3Tags))
        iD3Tags.clear()
        timeTags.clear()
        return returnList
    }
    /**
     * Every key of contentInfo and every key of contentInfoAdditional except "sessionId" is only
     * logged under the tag "unused key".
     */
    public fun setAllFromConviva(contentInfo: Map<String, Any?>, contentInfoAdditional: Map<String, Any?>): Unit {
        for (entry in contentInfo.entries) {
            when (entry.key) {
                else -> {
                    Log.d("unused key", entry.key)
                }
            }
        }
        for (entry in contentInfoAdditional.entries) {
            when (entry.key) {
                "sessionId" -> {
                    // The value must be a non-null String, because anything else makes the cast
                    // throw.
                    this.setPlaybackSessionID(contentInfoAdditional["sessionId"] as String)
                }
                else -> {
                    Log.d("unused key", entry.key)
                }
            }
        }
    }
    /**
     * Refreshes most lines from one StreamMedia. Any null along an optional chain shows as "null".
     * The two capability lines are replaced only when their list is non-null, and otherwise they
     * keep their previous text. Frame rate, current resolution, stream type, viewport resolution
     * and session ID are not touched here.
     */
    public fun setAllFromStreamMedia(streamMedia: StreamMedia): Unit {
        this.setPlayerVersion()
        this.setStreamName(streamMedia.trackingData?.properties?.assetName)
        this.setTMSID(streamMedia.tmsId)
        this.setContentType(streamMedia.trackingData?.properties?.contentType)
        this.setStreamID(streamMedia.id)
        this.setDRM(streamMedia.trackingData?.properties?.drm)
        this.setRestartEnabled(streamMedia.restartEnabled)
        val streamCapabilities = streamMedia.streamCapabilities
        if (streamCapabilities != null) {
            this.setStreamCapabilities(streamCapabilities)
        }
        val capabilities = streamMedia.capabilities
        if (capabilities != null) {
            this.setPlayerCapabilities(capabilities)
        }
        this.setCDN(streamMedia.trackingData?.properties?.cdn)
        this.setDeviceHDRCapability(streamMedia.trackingData?.properties?.hdrSupport)
        this.setMaxVideoResolution(streamMedia.trackingData?.properties?.maxVideoResolution)
        this.setRegion(streamMedia.trackingData?.properties?.region)
        this.setDeviceIP(streamMedia.trackingData?.context?.ip)
        this.setDMA(streamMedia.trackingData?.context?.location?.dma)
        this.setUserProfileID(streamMedia.trackingData?.properties?.viewerId)
        this.setVideoPipeline(streamMedia.trackingData?.properties?.muxSubPropertyId)
        this.setAPIKey(streamMedia.trackingData?.properties?.platform)
        // Records the time of this call in US-locale MM/dd/yyyy HH:mm:ss form. The render methods
        // keep all of it as the value, because they split only at the first colon.
        this.setTimestamp(SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(Calendar.getInstance().time))
    }
}
