/*
 * Read-only contract for the nullable ad settings passed along with a cast stream.
 */
package com.valroto.android.video.player.ext.cast.args

interface StreamCastParamsAds {

    val adDebugParameter: String?

    val privacy: String?

    val publisherId: String?

    val siteSection: String?
}
