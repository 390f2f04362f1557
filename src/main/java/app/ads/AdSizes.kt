/*
 * Maps size names to AdSize values and picks the sizes a DFP config requests. toAdSizes prefers
 * explicit dimensions, then the config's kgadAdSizeList, then its single size string, with each
 * name passing through parseAdSize.
 */
package app.ads

import com.ixnera.adKit.AdConfig
import com.google.android.gms.ads.AdSize

/**
 * Null and unrecognised names fall through to AdSize.FLUID, so no input fails.
 */
fun String?.parseAdSize(): AdSize {
    return when (this) {
        "LARGE_BANNER" -> AdSize.LARGE_BANNER
        "SEARCH" -> AdSize.SEARCH
        "INVALID", "kGADAdSizeInvalid" -> AdSize.INVALID
        "FLUID", "kGADAdSizeFluid" -> AdSize.FLUID
        "WIDE_SKYSCRAPER", "kGADAdSizeSkyscraper" -> AdSize.WIDE_SKYSCRAPER
        "FULL_BANNER" -> AdSize.FULL_BANNER
        "BANNER", "kGADAdSizeBanner" -> AdSize.BANNER
        "kGADAdSizeLargeBanner" -> AdSize.LARGE_BANNER
        "SMART_BANNER" -> AdSize.SMART_BANNER
        "MEDIUM_RECTANGLE" -> AdSize.MEDIUM_RECTANGLE
        "LEADERBOARD", "kGADAdSizeLeaderboard" -> AdSize.LEADERBOARD

        "kGADAdSizeFullBanner" -> AdSize.FULL_BANNER
        "kGADAdSizeSmartBannerPortrait" -> AdSize.SMART_BANNER
        "kGADAdSizeMediumRectangle" -> AdSize.MEDIUM_RECTANGLE
        else -> AdSize.FLUID
    }
}

internal fun AdConfig.DfpConfig.toAdSizes(width: Int, height: Int): List<AdSize> {

    return when {
        // Both dimensions must be nonzero; width 320 with height 0 skips this case.
        width != 0 && height != 0 -> listOf(AdSize(width, height))
        // A null or empty list falls through to the single size string.
        kgadAdSizeList.isNullOrEmpty().not() -> ArrayList<AdSize>().also { list ->
            for (adSize in kgadAdSizeList!!) {
                list.add(adSize.parseAdSize())
            }
        }
        else -> listOf(size.parseAdSize())
    }
}
