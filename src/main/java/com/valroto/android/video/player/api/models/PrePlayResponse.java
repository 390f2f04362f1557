/*
 * Public fields mirror the pre-play payload, and Ads later turns its breaks into stream breaks.
 * redirectUrl is transient, so Java serialization skips it.
 */
package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.Ads;

/**
 * Answer of the pre-play request: the manifest URL to play, its ping prefix and session id, the ad
 * breaks and the DRM license. redirectUrl is not in the payload: the loader sets it from a redirect.
 */
public class PrePlayResponse {

    public String prefix;
    public String playURL;
    public String sid;
    public Ads ads;
    public Drm drm;
    public transient String redirectUrl;

    public static class Drm {
        public String widevineLicenseURL;
    }
}
