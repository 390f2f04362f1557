/*
 * Each constant wraps the literal key of one creative parameter. Look values up by key, not by
 * constant name: params[ASSET_THUMB.key] reads "_fw_asset_thumbnail_url", not "ASSET_THUMB".
 */
package com.valroto.android.video.player.args

/**
 * The FreeWheel creative parameters an ad carries, by the names its creative gives them (the same
 * names `epg.delta.FwParameters` reads from JSON).
 */
enum class FwParam(val key: String) {
    CREATIVE_NAME("_fw_creative_name"),
    CAMPAIGN_NAME("_fw_campaign_name"),
    ASSET_THUMB("_fw_asset_thumbnail_url"),
    ADVERTISER_NAME("_fw_advertiser_name"),
    HULU_INDUSTRY("hulu_industry"),
    HULU_CCR("hulu_ccr"),
    MOAT_CALLBACK("moat_callback"),
    AD_UNIT_NAME("_fw_ad_unit_name"),
    AD_TITLE("_fw_ad_title"),
    MOAT("moat"),
    AD_POSITION("_fw_ad_position_in_pod"),
}
