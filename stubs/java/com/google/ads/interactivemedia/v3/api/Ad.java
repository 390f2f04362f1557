// Stand-in for the Google IMA SDK (DAI; not served): no ad server behind it - a stream request is answered with an ad error, no stream manager ever loads.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface Ad {
    String getAdId();
    String getContentType();
    String getCreativeAdId();
    String getCreativeId();
    String getDescription();
    String getTitle();
    String getTraffickingParameters();
    boolean isUiDisabled();
    boolean isLinear();
    boolean isSkippable();
    double getDuration();
    double getSkipTimeOffset();
    int getWidth();
    int getHeight();
    int getVastMediaHeight();
    int getVastMediaWidth();
    int getVastMediaBitrate();
    String[] getAdWrapperCreativeIds();
    String[] getAdWrapperIds();
    String[] getAdWrapperSystems();
    List<CompanionAd> getCompanionAds();
    UniversalAdId[] getUniversalAdIds();
    AdPodInfo getAdPodInfo();
}
