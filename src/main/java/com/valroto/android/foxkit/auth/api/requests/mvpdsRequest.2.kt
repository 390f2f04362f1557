package com.valroto.android.foxkit.auth.api.requests

/**
 * Page size used whenever none is given, effectively asking for every item on one page.
 */
internal const val MAX_PAGE_ITEMS = 9999

/**
 * @param buildRequest The lambda for building a [MvpdsRequest] request.
 * @return The new [MvpdsRequest] instance.
 */
fun mvpdsRequest(buildRequest: MvpdsRequest.Builder.() -> Unit): MvpdsRequest {
    // Builds with defaults applied, so this never throws for missing fields.
    return MvpdsRequest.Builder()
        .apply(buildRequest)
        .create()
}
