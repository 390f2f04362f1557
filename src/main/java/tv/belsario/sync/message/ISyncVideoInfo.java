/*
 * Getter and setter pairs for a video's details. Belsario.startVideo reads every getter here
 * except getCuepoints from a start message into VideoInfo, taking the title, subtitle, image,
 * stream, protocol, DRM and live fields. Custom metadata and custom stream info stay raw JSON
 * objects, cue points are a mutable list of Long, and the other fields are strings apart from the
 * live flag.
 */
package tv.belsario.sync.message;

import java.util.ArrayList;

import org.json.JSONObject;

/** The video a message is about: ids, texts, stream and DRM details. */
public interface ISyncVideoInfo {
    ArrayList<Long> getCuepoints();
    JSONObject getCustomMetadata();
    JSONObject getCustomStreamInfo();
    String getDrmCustomData();
    String getDrmLicenseURL();
    String getDrmType();
    String getGUID();
    String getImageURL();
    String getProtocolType();
    String getSubTitle();
    String getTitle();
    String getVideoDescription();
    String getVideoURL();
    boolean isLive();
    void setCuepoints(ArrayList<Long> cuepoints);
    void setCustomMetadata(JSONObject customMetadata);
    void setCustomStreamInfo(JSONObject customStreamInfo);
    void setDrmCustomData(String drmCustomData);
    void setDrmLicenseURL(String drmLicenseURL);
    void setDrmType(String drmType);
    void setGUID(String videoGUID);
    void setImageURL(String videoImageURL);
    void setIsLive(boolean live);
    void setProtocolType(String protocolType);
    void setSubTitle(String subTitle);
    void setTitle(String videoTitle);
    void setVideoDescription(String videoDescription);
    void setVideoURL(String videoURL);
}
