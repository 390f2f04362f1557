/*
 * Names the two supported OS platforms, each with a display label.
 */
package app.telemetry

/**
 * Supported devices
 */
enum class OsPlatform(private val label: String) {

    ANDROID("Android"),
    FIREOS("FireOS");

    fun getLabel(): String {
        return label
    }
}
