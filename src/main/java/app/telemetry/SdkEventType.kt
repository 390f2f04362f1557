/*
 * Splits SDK events into error and usage categories, each with a label.
 */
package app.telemetry

/**
 * Event categories
 */
enum class SdkEventType(private val label: String) {

    SDK_ERROR("SdkError"),
    SDK_USAGE("SdkUsage");

    fun getLabel(): String {
        return label
    }
}
