package com.ixnera.adKit

import android.content.Context
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds

/** Initializer for the SDKs needed to show ads. */

object AdSdkInitializer {

    /** Initialize each Ad SDK supported. */

    fun initialize(context: Context, enableAudienceNetwork: Boolean) {

        // Audience Network starts only when asked; MobileAds below always starts.
        if (enableAudienceNetwork) AudienceNetworkAds.initialize(context)

        MobileAds.initialize(context)
    }
}
