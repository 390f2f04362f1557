/*
 * Declares the namespace strings for the app's custom Cast message channels, one per direction or
 * event, and the message kinds that CastConfig sends in its "type" field.
 */
package com.valroto.android.video.player.ext.cast;

import com.google.gson.annotations.SerializedName;

public class CastChannel {

    public final static String TORECEIVER = "urn:x-cast:com.FNG.toReceiver";
    public final static String TOSENDER = "urn:x-cast:com.FNG.toSender";
    public final static String MEDIASTART = "urn:x-cast:com.FNG.mediaStart";
    public final static String MEDIACOMPLETE = "urn:x-cast:com.FNG.mediaComplete";
    public final static String ERROR = "urn:x-cast:com.FNG.errorAnnounce";

    /**
     * Gson writes each constant as its SerializedName value, so start goes on the wire as
     * "playRelease" and captionsToggle as "setCurrentCaptions".
     */
    public enum MessageType {
        @SerializedName("setFontBackgroundColor")
        captionFontBackgroundColor,
        @SerializedName("setFontColor")
        captionFontColor,
        @SerializedName("setFontEdge")
        captionFontEdge,
        @SerializedName("setFontFamily")
        captionFontFamily,
        @SerializedName("setFontSize")
        captionFontSize,
        @SerializedName("setCurrentCaptions")
        captionsToggle,
        @SerializedName("playRelease")
        start,
        @SerializedName("stop")
        stop
    }

}
