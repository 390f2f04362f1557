/*
 * Counts content pods, ad pods and the ad position inside a break as events pass through
 * eventFired. It records every content pod number reached, so getContentPodIds can report them as
 * one comma-separated string.
 */
package com.valroto.android.video.player.listener.adobehb

data class PodIdManager(
    var contentPodId: Int = 1,
    var adPodId: Int = 1,
    var adPosition: Int = 1,
) {
    /**
     * Holds the constructor's contentPodId, then only the increments made in eventFired.
     */
    private val contentPodIdList = mutableListOf(contentPodId)
    /**
     * With the default start values, -1 never equals contentPodId, so the first ad break keeps the
     * current content pod.
     */
    private var previousContentPodId: Int = -1

    fun eventFired(event: VideoEvent) {
        when (event) {
            VideoEvent.CONTENT_COMPLETED -> {
                contentPodId++
                contentPodIdList.add(contentPodId)
            }
            VideoEvent.AD_BREAK_STARTED -> {
                // no content pod change since the last ad break start: begin a new content pod
                if (previousContentPodId == contentPodId) {
                    contentPodId++
                    contentPodIdList.add(contentPodId)
                }
                previousContentPodId = contentPodId
            }
            VideoEvent.AD_BREAK_COMPLETED -> {
                // Every new ad break restarts ad positions at 1.
                adPodId++
                adPosition = 1
            }
            VideoEvent.AD_COMPLETED -> {
                adPosition++
            }
            else -> {}
        }
    }

    fun getContentPodIds(): String {
        return contentPodIdList.joinToString()
    }
}
