/*
 * Request message in the video namespace that carries what a receiver needs to play an item:
 * identifiers, display text, stream URL, live flag, cuepoints, DRM settings, and free-form
 * metadata and stream info as JSON. Each field has a plain getter and setter with no validation.
 * StartMessage and VideoStatusMessage build on it.
 */
package tv.belsario.sync.message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import tv.belsario.screen.api.messages.VideoTrackInfo;

public class VideoInfoMessage extends SyncMessage implements ISyncVideoInfo {
    /**
     * GUID and LUID default to "?", the same placeholder SyncMessage uses for an unset name, type
     * and namespace.
     */
    protected String mVideoGUID;
    protected String mVideoLUID;
    protected String mVideoTitle;
    protected String mVideoImageURL;
    protected String mVideoSubTitle;
    protected String mVideoDescription;
    protected String mVideoURL;
    protected boolean mIsLive;
    protected ArrayList<Long> mCuepoints;
    protected JSONObject mCustomMetadata;
    protected String mProtocolType;
    protected String mDRMType;
    protected String mDRMLicenseURL;
    protected String mDRMCustomData;
    protected JSONObject mCustomStreamInfo;
    protected List<VideoTrackInfo> tracks;

    /**
     * Setting namespace "video" and type "req" makes SyncMessage.toString print ns=video for these
     * messages. Text fields start empty, and the cuepoint list and JSON objects start empty but
     * non-null. Subtitle and tracks stay null until set.
     */
    public VideoInfoMessage() {
        mNamespace = "video";
        mType = "req";
        mVideoGUID = "?";
        mVideoLUID = "?";
        mVideoTitle = "";
        mVideoImageURL = "";
        mVideoDescription = "";
        mVideoURL = "";
        mIsLive = false;      // NOTE: Default to VOD
        mCuepoints = new ArrayList<Long>();
        mCustomMetadata = new JSONObject();
        mProtocolType = "";
        mDRMType = "";
        mDRMLicenseURL = "";
        mDRMCustomData = "";
        mCustomStreamInfo = new JSONObject();
    }

    // ---------------------------------------------
    // Implementation of ISyncVideoInfo
    // ---------------------------------------------

    @Override
    public ArrayList<Long> getCuepoints() {
        // Cuepoints, custom metadata and custom stream info are returned as the held objects, so
        // changes made through them show up in this message.
        return mCuepoints;
    }

    @Override
    public JSONObject getCustomMetadata() {
        return mCustomMetadata;
    }

    @Override
    public JSONObject getCustomStreamInfo() {
        return mCustomStreamInfo;
    }

    @Override
    public String getDrmCustomData() {
        return mDRMCustomData;
    }

    @Override
    public String getDrmLicenseURL() {
        return mDRMLicenseURL;
    }

    @Override
    public String getDrmType() {
        return mDRMType;
    }

    @Override
    public String getGUID() {
        return mVideoGUID;
    }

    @Override
    public String getImageURL() {
        return mVideoImageURL;
    }

    public String getLUID() { return mVideoLUID; }

    @Override
    public String getProtocolType() {
        return mProtocolType;
    }

    @Override
    public String getSubTitle() {
        // Can return null, since the constructor leaves the subtitle unset.
        return mVideoSubTitle;
    }

    @Override
    public String getTitle() {
        return mVideoTitle;
    }

    /**
     * Null until setTracks is called.
     */
    public List<VideoTrackInfo> getTracks(){return tracks;}

    @Override
    public String getVideoDescription() {
        return mVideoDescription;
    }

    @Override
    public String getVideoURL() {
        return mVideoURL;
    }

    @Override
    public boolean isLive() {
        return mIsLive;
    }

    @Override
    public void setCuepoints(ArrayList<Long> cuepoints) {
        // Setters store the argument as given, including null, which replaces the non-null
        // defaults from the constructor.
        mCuepoints = cuepoints;
    }

    @Override
    public void setCustomMetadata(JSONObject customMetadata) {
        mCustomMetadata = customMetadata;
    }

    @Override
    public void setCustomStreamInfo(JSONObject customStreamInfo) {
        this.mCustomStreamInfo = customStreamInfo;
    }

    @Override
    public void setDrmCustomData(String drmCustomData) {
        mDRMCustomData = drmCustomData;
    }

    @Override
    public void setDrmLicenseURL(String drmLicenseURL) {
        mDRMLicenseURL = drmLicenseURL;
    }

    @Override
    public void setDrmType(String drmType) {
        mDRMType = drmType;
    }

    @Override
    public void setGUID(String videoGUID) {
        mVideoGUID = videoGUID;
    }

    @Override
    public void setImageURL(String videoImageURL) {
        mVideoImageURL = videoImageURL;
    }

    @Override
    public void setIsLive(boolean live) {
        mIsLive = live;
    }

    public void setLUID(String luid) { mVideoLUID = luid; }

    @Override
    public void setProtocolType(String protocolType) {
        mProtocolType = protocolType;
    }

    @Override
    public void setSubTitle(String subTitle) {
        mVideoSubTitle = subTitle;
    }

    @Override
    public void setTitle(String videoTitle) {
        mVideoTitle = videoTitle;
    }

    public void setTracks(List<VideoTrackInfo> tracks) {
        this.tracks = tracks;
    }

    @Override
    public void setVideoDescription(String videoDescription) {
        mVideoDescription = videoDescription;
    }

    @Override
    public void setVideoURL(String videoURL) {
        mVideoURL = videoURL;
    }
}
