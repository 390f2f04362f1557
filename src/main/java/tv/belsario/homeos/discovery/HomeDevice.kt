/*
 * Immutable value holding one discovered device's identity, model details and platform type.
 */
package tv.belsario.homeos.discovery

data class HomeDevice(
    val deviceId: String,
    val friendlyName: String,
    val modelName: String,
    val modelNumber: String,
    val manufacturer: String,
    val deviceType: HomeDeviceType,
)
