/*
 * Lists SDK initialization event kinds; only SDK_INIT exists, labelled "SdkInit".
 */
package app.telemetry

/**
 * SDK initialization events
 */
enum class InitEventType(private val label: String) {
    SDK_INIT("SdkInit");

    fun getLabel(): String {
        return label
    }
}
