package com.valroto.android.video.player.args;

/**
 * FW Parameters contain information that will be used to send ad requests to the FreeWheel service.
 */
public interface StreamFwParameters {
    /**
     * Gets the ad's position within its pod.
     *
     * @return String
     */
    String getFwAdPositionInPod();

    /**
     * Gets the title of the ad.
     *
     * @return String
     */
    String getFwAdTitle();

    /**
     * Gets the ad unit name for this ad.
     *
     * @return String
     */
    String getFwAdUnitName();

    /**
     * Gets the name of the advertiser for the FreeWheel service.
     *
     * @return String
     */
    String getFwAdvertiserName();

    /**
     * Gets the URL of the asset's thumbnail.
     *
     * @return String
     */
    String getFwAssetThumbnailUrl();

    /**
     * Gets the FreeWheel campaign name for this ad.
     *
     * @return String
     */
    String getFwCampaignName();

    /**
     * Gets the FreeWheel creative name for this ad.
     *
     * @return String
     */
    String getFwCreativeName();

    /**
     * Gets the Hulu CCR value.
     *
     * @return String
     */
    String getHuluCcr();

    /**
     * Gets the industry of the ad.
     *
     * @return String
     */
    String getHuluIndustry();

    /**
     * Gets the MOAT value.
     *
     * @return String
     */
    String getMoat();

    /**
     * Gets the MOAT callback value.
     *
     * @return String
     */
    String getMoatCallback();
}
