// Stand-in for the Verizon Ads SDK (not served): a Recommends widget that loads no content and reports no fill (-1001).
package com.verizon.ads.recommendscontrol

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.verizon.ads.ErrorInfo

class RecommendsControl(context: Context, val siteId: String?, val placementId: String?) : FrameLayout(context) {
    var title: String? = null
    var ctaLabel: String? = null
    var contextualData: String? = null
    var interests: String? = null
    var wiki: String? = null
    var darkMode: Boolean = false
    var errorHandler: ((ErrorInfo) -> Unit)? = null

    fun loadContent() {
        Log.i("RecommendsControl", "content asked: site=$siteId placement=$placementId title=$title")
        errorHandler?.invoke(ErrorInfo("RecommendsControl", "stand-in: no content", -1001))
    }
}
