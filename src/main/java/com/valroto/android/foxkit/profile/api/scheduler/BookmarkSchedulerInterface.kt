package com.valroto.android.foxkit.profile.api.scheduler

import model.ApiModel

/**
 * Adds a playhead lookup per uid; returning null means no playhead is known.
 */
interface BookmarkSchedulerInterface<T: ApiModel> : BaseBookmarkSchedulerInterface<T> {

    /**
     * An interface to fetch playhead for the current profile
     *
     */
    fun getPlayheadInSeconds(uid: String): Int?

}
