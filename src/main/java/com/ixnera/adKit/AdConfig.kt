/*
 * Describes ad request settings as a closed set of two variants. DfpConfig carries sizes, the ad
 * unit, a targeting bundle, test ids, a context and optional mutable prebid and Amazon settings.
 * VerizonConfig holds mutable native-ad fields plus a privacy map, which applyPrivacySettings
 * pushes into the VASAds SDK. Each variant overrides toString to print a short tagged form
 * ("DFP(...)" or "Verizon(...)") instead of the data class name.
 */
package com.ixnera.adKit

import android.content.Context
import android.os.Bundle
import app.ads.AmazonSettings
import app.ads.PreBidSettings
import com.verizon.ads.VASAds

sealed class AdConfig {
    data class DfpConfig(
        val size: String?,
        val adHeight: Int,
        val adWidth: Int,
        val kgadAdSizeList: List<String>?,
        val iu: String,
        val bundle: Bundle,
        val testIdList: List<String>,
        val context: Context?,
        var preBid: PreBidSettings? = null,
        var amazon: AmazonSettings? = null,
        val contentUrl: String?,
        val grapeshot: String?
    ) : AdConfig() {

        override fun toString(): String =
            "DFP(size=$size, adHeight=$adHeight, adWidth=$adWidth, kgadAdSizeList=$kgadAdSizeList, iu=$iu, " +
                "bundle=$bundle, testIdList=$testIdList, context=$context, preBid=$preBid, amazon=$amazon, " +
                "contentUrl=$contentUrl, grapeshot=$grapeshot)"
    }

    data class VerizonConfig(
        var title: String? = null,
        var moduleId: String? = null,
        var ctaLabel: String? = null,
        var contextualData: String? = null,
        var interests: String? = null,
        var wiki: String? = null,
        var publisherUrl: String? = null,
        var privacySettings: HashMap<String, String>? = null,
        var isDarkMode: Boolean = false
    ) : AdConfig() {

        /**
         * Does nothing when privacySettings is null or empty; otherwise it sets both the COPPA
         * flag and the privacy data on VASAds.
         */
        fun applyPrivacySettings() {
            privacySettings?.let { settings ->
                if (settings.isNotEmpty()) {
                    // A missing key is kept as a null value inside these maps, not dropped.
                    val iab = mapOf("consentMap" to mapOf("iab" to settings["iab"]))
                    val us_privacy = mapOf("us_privacy" to settings["us_privacy"])

                    // GDPR data is sent only when the iab entry is non-empty. For example, a map
                    // holding only us_privacy gives just a ccpa entry, while a non-empty iab adds
                    // gdpr beside it.
                    val privacyMap = if (settings["iab"]?.isNotEmpty() == true) {
                        mapOf(
                            "gdpr" to iab,
                            "ccpa" to us_privacy
                        )
                    } else {
                        mapOf("ccpa" to us_privacy)
                    }

                    // An absent coppa key, or any value other than "true" in any letter case,
                    // gives false.
                    VASAds.setCoppa(settings["coppa"]?.toBoolean() ?: false)
                    VASAds.setPrivacyData(privacyMap)
                }
            }
        }

        override fun toString(): String =
            "Verizon(title=$title, moduleId=$moduleId, ctaLabel=$ctaLabel, contextualData=$contextualData, " +
                "interests=$interests, wiki=$wiki, publisherUrl=$publisherUrl, privacySettings=$privacySettings, " +
                "isDarkMode=$isDarkMode)"

        companion object
    }
}
