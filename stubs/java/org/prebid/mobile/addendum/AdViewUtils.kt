// Stand-in for the Prebid Mobile SDK (not served): no Prebid creative is ever found in a view.
package org.prebid.mobile.addendum

import android.view.View

object AdViewUtils {
    interface PbFindSizeListener {
        fun success(width: Int, height: Int) {}
        fun failure(message: String) {}
    }

    @JvmStatic
    fun findPrebidCreativeSize(adView: View?, listener: PbFindSizeListener) {
        // Always fails here, unlike Prebid, which looks in the view's web content for a creative
        // and reports its size.
        listener.failure("no Prebid creative in $adView")
    }
}
