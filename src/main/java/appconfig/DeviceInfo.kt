package appconfig

/**
 * The device's brand, model and build, as the ad tech reads them.
 */
data class DeviceInfo(val brand: String, val model: String, val buildVersion: String)
