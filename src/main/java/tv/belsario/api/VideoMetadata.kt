package tv.belsario.api

import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents the simple metadata of the video to be played on the receiver device.
 *
 */
open class VideoMetadata constructor() {


    /**
     * Returns a unique ID for the video.
     *
     * @return the ID as a string
     */
    /**
     * Sets a unique ID for the video.
     *
     * @param guid the guid to set
     */
    fun getGUID() : String? {
        return this.guid
    }
    fun setGUID(guid: String?) {
        // Null is stored as an empty string. The same holds for the other string setters, so these
        // getters never return null despite their types.
        this.guid = guid ?: ""
    }
    /**
     * @exclude * Gets the title for the video.
     *
     * @return the title as a string
     */
    /**
     * @exclude * Sets the title for the video.
     *
     * @param title the title to set
     */
    fun getTitle() : String? {
        return this.title
    }
    fun setTitle(title: String?) {
        this.title = title ?: ""
    }
    /**
     * @exclude * Gets the subtitle for the video.
     *
     * @return the subtitle as a string
     */
    /**
     * @exclude * Sets the subtitle for the video.
     *
     * @param subtitle the subtitle to set
     */
    fun getSubtitle() : String? {
        return this.subtitle
    }
    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle ?: ""
    }
    /**
     * @exclude * Gets the description for the video.
     *
     * @return the description as a string
     */
    /**
     * @exclude * Sets the description for the video.
     *
     * @param description the description to set
     */
    fun getDescription() : String? {
        return this.description
    }
    fun setDescription(description: String?) {
        this.description = description ?: ""
    }
    /**
     * @exclude * Gets the image URL for the video.
     *
     * @return the URL as a string
     */
    /**
     * @exclude * Sets the image URL for the video.
     *
     * @param imageURL the image URL to set
     */
    fun getImageURL() : String? {
        return this.imageURL
    }
    fun setImageURL(imageURL: String?) {
        this.imageURL = imageURL ?: ""
    }
    /**
     * @exclude * Checks if the video is live.
     *
     * @return true if the video is live, false otherwise
     */
    /**
     * @exclude * Sets whether the video is live.
     *
     * @param live the value to set, true if live, false otherwise
     */
    fun isLive() : Boolean {
        return this.live
    }
    fun setLive(live: Boolean) {
        this.live = live
    }
    /**
     * @exclude
     */
    fun isAuthenticationRequired() : Boolean {
        return this.authenticationRequired
    }

    /**
     * @exclude
     */
    fun setAuthenticationRequired(authenticationRequired: Boolean) {
        this.authenticationRequired = authenticationRequired
    }

    /**
     * Gets an array of the cue points in milliseconds.
     *
     * @return an array containing the cue points, in milliseconds
     */
    /**
     * Sets the cue points.
     *
     * @param cuePoints the cue points in milliseconds to set
     */
    fun getCuePoints() : List<Long?> {
        // Wraps the current array. setCuePoints replaces the array instead of writing into it, so
        // lists returned earlier keep the old values.
        return this.cuePoints.asList()
    }
    private fun setCuePoints(cuePoints:List<Long?>) {
        this.cuePoints = cuePoints.toTypedArray()
    }

    /**
     * Never returns null. Returns an empty JSONArray when there are no cue points.
     */
    fun getCuePointsJSONArray() : JSONArray? {
        val cuePointsArray = JSONArray()
        for (cuePoint in this.cuePoints) {
            cuePointsArray.put(cuePoint)
        }
        return cuePointsArray
    }


    /**
     * Gets the custom metadata for the video.
     *
     * @return the custom metadata as JSONObject
     */
    /**
     * Sets any custom metadata that you need to associate with the video.
     *
     * @param customMetadata the custom metadata to set
     */

    fun getCustomMetadata() : JSONObject? {
        return this.customMetadata
    }
    fun setCustomMetadata(customMetadata:JSONObject?) {
        // Null becomes an empty JSONObject, so getCustomMetadata never returns null.
        this.customMetadata = customMetadata ?: JSONObject()
    }

    /**
     * Sets the cue points using the provided cue points. The values are expected in milliseconds.
     *
     * @param cuePointsInMilliseconds
     * the cue points in milliseconds to set
     */
    fun setCuePointsInMilliseconds(cuePointsInMilliseconds:List<Long?>?) {
        // Null leaves the existing cue points unchanged. An empty list clears them.
        if (cuePointsInMilliseconds == null) {
            return
        }
        setCuePoints(cuePointsInMilliseconds)
    }

    /**
     * Sets the cue points  using the provided cue points. The values are expected in seconds,
     * and they are converted to milliseconds.
     *
     * @param cuePointsInSeconds the cue points in seconds to set
     */
    fun setCuePointsInSeconds(cuePointsInSeconds:List<Long?>?) {
        if (cuePointsInSeconds == null) {
            return
        }
        val cuePointsInMilliseconds: MutableList<Long?> = ArrayList<Long?>()
        for (cuePoint in cuePointsInSeconds) {
            // Converts seconds to milliseconds, for example [5, 90] becomes [5000, 90000]. A null
            // element throws NullPointerException.
            cuePointsInMilliseconds.add((cuePoint!!.toLong() * 1000)!!)
        }
        setCuePointsInMilliseconds(cuePointsInMilliseconds)
    }

    /**
     * Returns a copy of this [VideoMetadata] object. The custom metadata object is shared.
     *
     * @return the copied [VideoMetadata] object
     */
    fun copy():VideoMetadata {
        // Strings are copied through the setters. Cue points get a new array, but customMetadata
        // is the same object, so changes to it show in both copies.
        val objectCopy = VideoMetadata()
        objectCopy.setGUID(getGUID())
        objectCopy.setTitle(getTitle())
        objectCopy.setSubtitle(getSubtitle())
        objectCopy.setDescription(getDescription())
        objectCopy.setImageURL(getImageURL())
        objectCopy.setLive(isLive())
        objectCopy.setAuthenticationRequired(isAuthenticationRequired())
        objectCopy.setCuePoints(getCuePoints())
        objectCopy.setCustomMetadata(getCustomMetadata())

        return objectCopy
    }

    /**
     * Returns a [String] representation of this object.
     */
    override fun toString():String {
        val sb = StringBuilder()
        // Only guid and title appear, for example "[v1 Intro]".
        sb.append("[").append(guid).append(" ").append(title).append("]")
        return sb.toString()
    }

    private var guid = "";
    private var title = "";
    private var subtitle = "";
    private var description = "";
    private var imageURL = "";
    private var live = false;

    private var authenticationRequired = false;
    private var cuePoints:Array<Long?> = arrayOf<Long?>()
    private var customMetadata:JSONObject = JSONObject()

}
