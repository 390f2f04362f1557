/*
 * Wraps an integer status code and prints it as a readable name through toString. The codes are
 * the companion constants 0 to 6, and GENERIC is the default.
 */
package tv.belsario.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class BelsarioStatus(
        @BelsarioStatus.StatusCode var statusCode: Int = GENERIC) {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class StatusCode

    private fun statusName(): String {
        var name = "Generic"
        // Codes outside 0 to 6 match no branch and keep the "Generic" name, so a statusCode of 42
        // prints as Generic.
        when (statusCode) {
            0 -> name = "SDKNotInitialized"
            1 -> name = "ConfigForcesToPlayOnPhone"
            2 -> name = "VideoExcludedFromSmartPlay"
            3 -> name = "FailedToResolveMetadata"
            4 -> name = "UserSelectedPlayOnPhone"
            5 -> name = "FailedToResolveStreamInfo"
            6 -> name = "Generic"
        }
        return name
    }

    override fun toString(): String {
        return statusName()
    }

    companion object {
        const val SDK_NOT_INITIALIZED = 0
        const val CONFIG_FORCES_TO_PLAY_ON_PHONE = 1
        const val VIDEO_EXCLUDED_FROM_SMART_PLAY = 2
        const val FAILED_TO_RESOLVE_METADATA = 3
        const val USER_SELECTED_PLAY_ON_PHONE = 4
        const val FAILED_TO_RESOLVE_STREAM_INFO = 5
        const val GENERIC = 6
    }
}
