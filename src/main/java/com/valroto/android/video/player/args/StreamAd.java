package com.valroto.android.video.player.args;

import java.util.List;

/**
 * An ad's identity, creative data, and positions. Its start, quartile, midpoint and end positions
 * are settable as longs, while the duration is a nullable Double.
 */
public interface StreamAd {
    /**
     * Get `adId`
     *
     * @return String
     */
    String getAdId();

    /**
     * Get `apiFramework`
     *
     * @return String
     */
    String getApiFramework();

    /**
     * Get `companions`
     *
     * @return List of StreamCompanion
     */
    List<StreamCompanion> getCompanions();

    /**
     * Get `creative`
     *
     * @return String
     */
    String getCreative();

    /**
     * Get `creativeId`
     *
     * @return String
     */
    String getCreativeId();

    /**
     * Get `duration`
     *
     * @return Double
     */
    Double getDuration();

    /**
     * Get `endPosition`
     *
     * @return long
     */
    long getEndPosition();

    /**
     * Set `endPosition`
     *
     * @param value long
     */
    void setEndPosition(long value);

    /**
     * Get `events`
     *
     * @return StreamEvents
     */
    StreamEvents getEvents();

    /**
     * Get `extensions`
     *
     * @return List of StreamExtension
     */
    List<StreamExtension> getExtensions();

    /**
     * Get `firstQuartilePosition`
     *
     * @return long
     */
    long getFirstQuartilePosition();

    /**
     * Set `firstQuartilePosition`
     *
     * @param value long
     */
    void setFirstQuartilePosition(long value);

    /**
     * Get `fwParameters`
     *
     * @return StreamFwParameters
     */
    StreamFwParameters getFwParameters();

    /**
     * Get `isSkippable`
     *
     * @return boolean
     */
    boolean getIsSkippable();

    /**
     * Get `midPointPosition`
     *
     * @return long
     */
    long getMidPointPosition();

    /**
     * Set `midPointPosition`
     *
     * @param value long
     */
    void setMidPointPosition(long value);

    /**
     * Get `mimeType`
     *
     * @return String
     */
    String getMimeType();

    /**
     * Get `startPosition`
     *
     * @return long
     */
    long getStartPosition();

    /**
     * Set `startPosition`
     *
     * @param value long
     */
    void setStartPosition(long value);

    /**
     * Get `thirdQuartilePosition`
     *
     * @return long
     */
    long getThirdQuartilePosition();

    /**
     * Set `thirdQuartilePosition`
     *
     * @param value long
     */
    void setThirdQuartilePosition(long value);
}
