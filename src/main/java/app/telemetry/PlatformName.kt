/*
 * Single-platform enum; the ANDROID label is the uppercase string "ANDROID".
 */
package app.telemetry

/**
 * Supported platforms
 */
enum class PlatformName(private val label: String) {
    ANDROID("ANDROID");

    fun getLabel(): String {
        return label
    }
}
