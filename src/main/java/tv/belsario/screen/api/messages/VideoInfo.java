/*
 * Carries a video's display metadata, stream and DRM details, and its audio and caption track
 * list. It can be sent across Android processes as a Parcelable. The constructors chain to the
 * no-argument one, which sets every string to empty and every object to a new empty instance; each
 * overload then overwrites only its own arguments. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order. Equality depends only on the guid.
 */
package tv.belsario.screen.api.messages;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents complete metadata of the video (user watchable metadata and also
 * system information like IDs etc.)
 */
public class VideoInfo implements Parcelable {

    private String guid;
    private String luid;
    private String title;
    private String subtitle;
    private String description;
    private boolean isLive;
    private String imageURL;
    private JSONObject customMetadata;
    private String videoURL;
    private JSONObject customStreamInfo;
    private String protocolType;
    private String drmType; 
    private String drmLicenseURL;
    private String drmCustomData;
    private List<VideoTrackInfo> tracks;

    /**
     * Every field starts as a non-null empty value, so toString and writeToParcel can call methods
     * on the JSON objects and the description without null checks, as long as no setter later
     * stores null.
     */
    public VideoInfo() {
        this.guid = "";
        this.luid = "";
        this.title = "";
        this.subtitle = "";
        this.description = "";
        this.isLive = false;
        this.imageURL = "";
        this.customMetadata = new JSONObject();
        this.videoURL = "";
        this.customStreamInfo = new JSONObject();
        this.protocolType = "";
        this.drmType = "";
        this.drmLicenseURL = "";
        this.drmCustomData = "";
        this.tracks = new ArrayList<VideoTrackInfo>();
    }

    public VideoInfo(String guid) {
        this();
        this.guid = guid;
    }

    public VideoInfo(String guid, boolean isLive) {
        this(guid);
        this.isLive = isLive;
    }

    public VideoInfo(String guid, String title, String subtitle, String imageUrl, String videoUrl, boolean isLiveStream)
    {
        this(guid, isLiveStream);
        this.title = title;
        this.subtitle = subtitle;
        this.imageURL = imageUrl;
        this.videoURL = videoUrl;
    }
    
    /**
     * The caller's list is stored by reference, so later changes to it show up in this VideoInfo.
     */
    public VideoInfo(String guid, String title, String subtitle, String imageUrl, String videoUrl, boolean isLiveStream, List<VideoTrackInfo> tracks) 
	{
        this(guid, isLiveStream);
        this.title = title;
        this.subtitle = subtitle;
        this.imageURL = imageUrl;
        this.videoURL = videoUrl;
        this.tracks = tracks;
    }

    public VideoInfo(String guid, String videoUrl, boolean isLiveStream) {
        this(guid, isLiveStream);
        this.videoURL = videoUrl;
    }

    /**
     * Shallow copy: strings are immutable, but the two JSON objects and the tracks list are shared
     * with the original through the setters. Mutating them on either instance affects both.
     */
    public VideoInfo copy() {

        VideoInfo copyVideoInfo = new VideoInfo();
        copyVideoInfo.setGUID(guid);
        copyVideoInfo.setLUID(luid);
        copyVideoInfo.setTitle(title);
        copyVideoInfo.setSubtitle(subtitle);
        copyVideoInfo.setDescription(description);
        copyVideoInfo.setLive(isLive);
        copyVideoInfo.setImageURL(imageURL);
        copyVideoInfo.setCustomMetadata(customMetadata);
        copyVideoInfo.setVideoURL(videoURL);
        copyVideoInfo.setCustomStreamInfo(customStreamInfo);
        copyVideoInfo.setProtocolType(protocolType);
        copyVideoInfo.setDrmType(drmType);
        copyVideoInfo.setDrmLicenseURL(drmLicenseURL);
        copyVideoInfo.setDrmCustomData(drmCustomData);
        copyVideoInfo.setTracks(tracks);

        return copyVideoInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VideoInfo) {
            VideoInfo vobj = (VideoInfo) obj;
            // Two instances with the same guid are equal even if every other field differs.
            return this.guid.equals(vobj.getGUID());
        } else {
            return false;
        }
    }

    // Accessors

    public JSONObject getCustomMetadata() {
        return customMetadata;
    }

    public JSONObject getCustomStreamInfo() {
        return customStreamInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getDrmCustomData() {
        return drmCustomData;
    }

    public String getDrmLicenseURL() {
        return drmLicenseURL;
    }

    public String getDrmType() {
        return drmType;
    }

    public String getGUID() {
        return guid;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLUID() {
        return luid;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoTrackInfo> getTracks() {
        return tracks;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setCustomMetadata(JSONObject customMetadata) {
        this.customMetadata = customMetadata;
    }

    public void setCustomStreamInfo(JSONObject customStreamInfo) {
        this.customStreamInfo = customStreamInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrmCustomData(String drmCustomData) {
        this.drmCustomData = drmCustomData;
    }

    public void setDrmLicenseURL(String drmLicenseURL) {
        this.drmLicenseURL = drmLicenseURL;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public void setGUID(String guid) {
        this.guid = guid;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setLUID(String luid) {
        this.luid = luid;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTracks(List<VideoTrackInfo> tracks) {
        this.tracks = tracks;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String toShortInlineString() {
        // %-12s pads a value shorter than 12 characters with trailing spaces and never truncates;
        // for example, "a.jpg" prints as "a.jpg" followed by 7 spaces. The string ends with a
        // newline.
        return String.format("guid=%s title=%s imageUrl=%-12s videoUrl=%-12s \n", guid, title, imageURL, videoURL);
    }

    @Override
    public String toString() {

        // The description is cut to its first 20 characters. A 50-character description shows only
        // characters 0 to 19, and a 5-character one is printed whole, because of the Math.min with
        // its length.
        String videoInfo = "\n\n" + "\tGUID             = " + guid + "\n" + "\tLUID            = " + luid
                + "\n" + "\tTitle            = " + title + "\n" + "\tSubtitle         = " + subtitle + "\n"
                + "\tDescription      = " + description.substring(0, Math.min(20, description.length())) + "\n"
                + "\tLive             = " + isLive + "\n" + "\tImage URL        = " + imageURL + "\n"
                + "\tCustomMetadata   = " + customMetadata.toString() + "\n" + "\tVideo URL        = " + videoURL
                + "\n" + "\tCustomStreamInfo = " + customStreamInfo.toString() + "\n" + "\tProtocol type    = "
                + protocolType + "\n" + "\tDRM type         = " + drmType + "\n" + "\tDRM License URL  = "
                + drmLicenseURL + "\n" + "\tDRM custom data  = " + drmCustomData + "\n" + "\tTracks           = "
                + tracks;
        return videoInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Java parcel implementation
        dest.writeString(guid);
        dest.writeString(luid);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        // A Parcel has no boolean writer here, so isLive is stored as byte 1 or 0 and read back as
        // true for any non-zero byte.
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeString(imageURL);
        // The JSON objects travel as their text form and are reparsed on the receiving side.
        dest.writeString(customMetadata.toString());
        dest.writeString(videoURL);
        dest.writeString(customStreamInfo.toString());
        dest.writeString(protocolType);
        dest.writeString(drmType);
        dest.writeString(drmLicenseURL);
        dest.writeString(drmCustomData);
        // writeList records each element's class, which is why the reader needs the VideoTrackInfo
        // class loader.
        dest.writeList(tracks);
    }

    /**
     * A raw Creator is used, so createFromParcel and newArray return Object. They delegate to the
     * typed helpers parseParcel and createArray.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator() {
        public VideoInfo parseParcel(Parcel in) {
            return new VideoInfo(in);
        }

        public VideoInfo[] createArray(int size) {
            return new VideoInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Inserting or moving a field on
     * one side without the other misaligns every value after it.
     */
    private VideoInfo(Parcel in) {
        guid = in.readString();
        luid = in.readString();
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        isLive = in.readByte() != 0;
        imageURL = in.readString();
        try {
            // Text that fails to parse as JSON becomes an empty object rather than failing the
            // whole unparcel.
            customMetadata = new JSONObject(in.readString());
        } catch (JSONException e) {
            customMetadata = new JSONObject();
        }
        videoURL = in.readString();
        try {
            customStreamInfo = new JSONObject(in.readString());
        } catch (JSONException e) {
            customStreamInfo = new JSONObject();
        }
        protocolType = in.readString();
        drmType = in.readString();
        drmLicenseURL = in.readString();
        drmCustomData = in.readString();
        // readList fills an existing list
        tracks = new ArrayList<VideoTrackInfo>();
        // The VideoTrackInfo class loader is used so the items can be loaded.
        in.readList(tracks, VideoTrackInfo.class.getClassLoader());
    }
}
