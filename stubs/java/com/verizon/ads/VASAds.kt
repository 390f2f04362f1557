// Stand-in for the Verizon Ads SDK (not served): keeps the privacy settings it is given.
package com.verizon.ads

object VASAds {
    private var coppa = false
    private var privacyData: Map<String, Any?> = emptyMap()

    fun setCoppa(coppa: Boolean) { this.coppa = coppa }

    fun setPrivacyData(data: Map<String, Any?>) { privacyData = data }
}
