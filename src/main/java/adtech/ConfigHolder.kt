/*
 * Process-wide mutable slots that stay null until something sets them, so every reader must handle
 * null.
 */
package adtech

import appconfig.AppConfigInitializer
import appconfig.DeviceInfo

/**
 * The app config and device info, filled at start for the ad tech to read.
 */
object ConfigHolder {
    var config: AppConfigInitializer.AppConfig? = null
    var deviceInfo: DeviceInfo? = null
}
