/*
 * Builds a DFP ad configuration whose targeting bundle carries the app name, a fixed version
 * string and the caller's privacy string, passed through unchanged.
 */
package privacy

import android.content.Context
import android.os.Bundle
import com.valroto.weather.R
import com.ixnera.adKit.AdConfig

class AdRequests {
    enum class AdSize {
        MEDIUM_RECTANGLE, BANNER, FLUID, FULL_BANNER, LARGE_BANNER, LEADERBOARD, WIDE_SKYSCRAPER,
        SMART_BANNER, INVALID, SEARCH
    }


    companion object {
        val adTargets = emptyList<String>()

        fun buildAdRequest(context: Context, adUnitId: String, adSize: AdSize, privacyString: String): AdConfig.DfpConfig {
            val targeting = Bundle()
            targeting.putString("app", context.getString(R.string.app_name))
            targeting.putString("app_version", "2.0.3")
            targeting.putString("IABUSPrivacy_String", privacyString)

            // Size is sent as the enum constant's name, so BANNER becomes "BANNER"; both
            // dimensions are zero and the test ID list is the empty adTargets.
            return AdConfig.DfpConfig(
                size = adSize.toString(), adHeight = 0, adWidth = 0, kgadAdSizeList = null, iu = adUnitId,
                context = context, bundle = targeting, testIdList = adTargets, contentUrl = null, grapeshot = null
            )
        }
    }
}
