/*
 * Builds the Segment Traits for identify calls. Three values come from IdentifyParameters, and
 * every other key is set to an empty string.
 */
package app.analytics.segment

import analytics.events.IdentifyParameters
import com.segment.analytics.Traits

class SegmentTraits {
    companion object {
        /**
         * Each call makes a new Traits map with the same fixed set of keys. Parameter values are
         * put as given, with no null check here.
         */
        fun buildTraits(identifyParameters: IdentifyParameters): Traits {
            return Traits().apply {
                put("dcg_profile_id", "")
                put("appsflyer_id",  identifyParameters.appsflyerId)
                put("mvpd", "")
                put("network_entitlement_list", "")
                put("lastAnonymousProfileId", identifyParameters.anonymousProfileId)
                put("lastKnownProfileId", "")
                put("purchase_source", "")
                put("us_privacy", identifyParameters.privacyString)
                put("campaign_tracking_code", "")
                put("campaign_int_tracking_code", "")
                put("att_authorization_status", "")
                put("campaign_channel_partner", "")
                put("canonical_uuid", "")
                put("location_is_gambling_approved", "")
            }
        }
    }
}
