/*
 * Receives a list of bookmark responses; it is registered through the profile client's bookmark
 * cache methods.
 */
package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse

interface BookmarkCacheObserver {
    fun observe(bookmarkDetails: List<CreateBookmarkResponse>)
}
