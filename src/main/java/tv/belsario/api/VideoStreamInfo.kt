package tv.belsario.api

import org.json.JSONException
import org.json.JSONObject
import tv.belsario.screen.api.messages.VideoTrackInfo
import tv.belsario.utils.Logger

/**
 * Represents the stream information of the video to be played on the receiver device.
 *
 */
open class VideoStreamInfo constructor() {


    /**
     * Gets the unique ID for the video.
     *
     * @return the ID as a string
     */
    /**
     * Sets the unique ID for the video.
     *
     * @param guid the guid to set
     */
    fun getGUID() : String? {
        return this.guid;
    }
    fun setGUID(guid: String?) {
        this.guid = guid ?: ""
    }
    /**
     * @exclude * Gets the URL of the video.
     *
     * @return the URL as a string
     */
    /**
     * @exclude * Sets the URL of the video.
     *
     * @param videoURL the URL to set
     */
    fun getVideoURL() : String? {
        return this.videoURL;
    }
    fun setVideoURL(videoURL: String?) {
        this.videoURL = videoURL ?: ""
    }
    /**
     * Gets the [List] of [VideoTrackInfo] objects for the video.
     *
     * @return the [List] of [VideoTrackInfo] objects
     */
    /**
     * Sets the [List] of [VideoTrackInfo] objects for the video.
     *
     * @param tracks the [List] of [VideoTrackInfo] objects to set
     */
    fun getTracks() : List<VideoTrackInfo>? {
        return this.tracks;
    }
    fun setTracks(tracks:List<VideoTrackInfo>?) {
        // Unlike the other setters, null is stored as null, and the list is kept without copying.
        this.tracks = tracks
    }
    fun getScreenProtocol() : ScreenType.Protocol? {
        return this.screenProtocol;
    }
    fun setScreenProtocol(screenProtocol: ScreenType.Protocol?) {
        // Null means ANY, so the getter never returns null.
        this.screenProtocol = screenProtocol ?: ScreenType.Protocol.ANY
    }

    fun setDRM(drm:ScreenType.DRM?) {
        // Null means NONE.
        this.drm = drm ?: ScreenType.DRM.NONE
    }
    fun getDRM() : ScreenType.DRM? {
        return this.drm;
    }
    fun setDrmLicenseURL(drmLicenseURL:String?) {
        this.drmLicenseURL = drmLicenseURL ?:""
    }

    fun getDrmLicenseURL() : String? {
        return this.drmLicenseURL;
    }

    fun setDrmCustomData(drmCustomData:String?) {
        this.drmCustomData = drmCustomData ?: ""
    }

    fun getDrmCustomData() : String? {
        return this.drmCustomData;
    }

    /**
     * Gets the custom stream info for the video.
     *
     * @return the custom stream info as JSONObject
     */
    /**
     * Sets any custom stream info that you need to associate with the video.
     *
     * @param customStreamInfo the custom stream info to set
     */
    fun getCustomStreamInfo() : JSONObject? {
        return this.customStreamInfo
    }
    fun setCustomStreamInfo(customStreamInfo:JSONObject?) {
        this.customStreamInfo = customStreamInfo ?: JSONObject()
    }

    /**
     * Returns a copy of this [VideoStreamInfo] object.
     *
     * @return the copied [VideoStreamInfo] object
     */
    fun copy():VideoStreamInfo {
        val objectCopy = VideoStreamInfo()
        // Assigns fields directly. This is safe because they are already non-null.
        objectCopy.guid = guid
        objectCopy.videoURL = videoURL
        // A new list holding the same VideoTrackInfo objects. Null stays null.
        objectCopy.tracks = tracks?.let { ArrayList<VideoTrackInfo>(it) }
        objectCopy.screenProtocol = screenProtocol
        objectCopy.drm = drm
        objectCopy.drmLicenseURL = drmLicenseURL
        objectCopy.drmCustomData = drmCustomData

        try {
            // Deep copy by JSON round trip, unlike VideoMetadata.copy, which shares its
            // JSONObject. If parsing fails, the copy keeps its own empty object.
            objectCopy.customStreamInfo = JSONObject(customStreamInfo.toString())
        } catch (e:JSONException) {
            Logger.w(
                logTag, e.localizedMessage)
        }

        return objectCopy
    }

    /**
     * Returns a [String] representation of this object.
     */
    override fun toString():String {
        val sb = StringBuilder()
        sb.append("[").append(guid).append(" ").append(videoURL).append("]")
        return sb.toString()
    }

    companion object {
        private val logTag:String = "VideoStreamInfo"
    }

    private var guid:String = ""
    private var videoURL:String = ""
    private var screenProtocol: ScreenType.Protocol = ScreenType.Protocol.ANY

    private var drm: ScreenType.DRM  = ScreenType.DRM.NONE
    private var drmLicenseURL:String = ""
    private var drmCustomData:String = ""
    private var tracks:List<VideoTrackInfo>? = ArrayList()
    private var customStreamInfo:JSONObject = JSONObject()




}
