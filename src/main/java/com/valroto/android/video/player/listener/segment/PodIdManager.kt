/*
 * Tracks a content pod id, an ad pod id and the ad position within a pod, advanced by each
 * VideoEvent passed to eventFired in firing order. Every content pod id reached is kept, so
 * getContentPodIds can join them, e.g. "1, 2, 3".
 */
package com.valroto.android.video.player.listener.segment

data class PodIdManager(
    var contentPodId: Int = 1,
    var adPodId: Int = 1,
    var adPosition: Int = 1
) {
    private val contentPodIdList = mutableListOf(contentPodId)
    private var previousContentPodId = -1

    fun eventFired(event: VideoEvent) {
        when (event) {
            VideoEvent.AD_BREAK_STARTED -> {
                // Trace: the first break at id 1 only records it; a second break with no
                // CONTENT_COMPLETED between moves to id 2.
                if (previousContentPodId == contentPodId) {
                    contentPodIdList.add(++contentPodId)
                }
                previousContentPodId = contentPodId
            }
            VideoEvent.AD_COMPLETED -> {
                adPosition++
            }
            VideoEvent.CONTENT_COMPLETED -> {
                contentPodIdList.add(++contentPodId)
            }
            VideoEvent.AD_BREAK_COMPLETED -> {
                adPodId++
                adPosition = 1
            }
            else -> {
                // don't do anything
            }
        }
    }

    fun getContentPodIds(): String {
        return contentPodIdList.joinToString(", ")
    }
}
