/*
 * Binds a flat set of ad-related string parameters from JSON, most under underscore-prefixed keys,
 * and copies them into a StreamFwParameters. Every value stays a String and nothing is parsed or
 * validated. Both the constructor and toFwParameters take the eleven values positionally in the
 * same order, so the three lists must be kept aligned when a parameter is added.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamFwParameters;
import com.valroto.android.video.player.args.StreamFwParameters;

import com.google.gson.annotations.SerializedName;

public class FwParameters {

    /**
     * Gson matches these annotated keys exactly, so "_fw_creative_name" fills fwCreativeName while
     * a camelCase key in the feed would be ignored.
     */
    @SerializedName(value = "_fw_creative_name")
    public String fwCreativeName;

    @SerializedName(value = "_fw_campaign_name")
    public String fwCampaignName;

    @SerializedName(value = "_fw_asset_thumbnail_url")
    public String fwAssetThumbnailUrl;

    @SerializedName(value = "_fw_advertiser_name")
    public String fwAdvertiserName;

    @SerializedName(value = "hulu_industry")
    public String huluIndustry;

    @SerializedName(value = "hulu_ccr")
    public String huluCcr;

    @SerializedName(value = "moat_callback")
    public String moatCallback;

    @SerializedName(value = "_fw_ad_unit_name")
    public String fwAdUnitName;

    @SerializedName(value = "_fw_ad_title")
    public String fwAdTitle;

    /**
     * Unannotated, so it binds the JSON key spelled the same as the field.
     */
    public String moat;

    @SerializedName(value = "_fw_ad_position_in_pod")
    public String fwAdPositionInPod;

    public FwParameters() {
    }

    /**
     * All eleven parameters are Strings, so swapping two still compiles but silently stores values
     * in the wrong fields.
     */
    public FwParameters(String fwCreativeName,
                        String fwCampaignName,
                        String fwAssetThumbnailUrl,
                        String fwAdvertiserName,
                        String huluIndustry,
                        String huluCcr,
                        String moatCallback,
                        String fwAdUnitName,
                        String fwAdTitle,
                        String moat,
                        String fwAdPositionInPod) {
        super();
        this.fwCreativeName = fwCreativeName;
        this.fwCampaignName = fwCampaignName;
        this.fwAssetThumbnailUrl = fwAssetThumbnailUrl;
        this.fwAdvertiserName = fwAdvertiserName;
        this.huluIndustry = huluIndustry;
        this.huluCcr = huluCcr;
        this.moatCallback = moatCallback;
        this.fwAdUnitName = fwAdUnitName;
        this.fwAdTitle = fwAdTitle;
        this.moat = moat;
        this.fwAdPositionInPod = fwAdPositionInPod;
    }

    /**
     * The order here must match the ParcelableStreamFwParameters constructor, which the compiler
     * cannot check because every argument is a String.
     */
    public StreamFwParameters toFwParameters() {
        return new ParcelableStreamFwParameters(fwCreativeName,
                fwCampaignName,
                fwAssetThumbnailUrl,
                fwAdvertiserName,
                huluIndustry,
                huluCcr,
                moatCallback,
                fwAdUnitName,
                fwAdTitle,
                moat,
                fwAdPositionInPod);
    }
}
