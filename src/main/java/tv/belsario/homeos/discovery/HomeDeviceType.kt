/*
 * Lists the device platforms that discovery can report, with UNKNOWN as the fallback.
 */
package tv.belsario.homeos.discovery

import java.util.Locale

enum class HomeDeviceType {
    CHROMECAST,
    ROKU,
    FIRE_TV,
    SAMSUNG_TIZEN,
    LG_WEB_OS,
    VIZIO,
    VIZIO_SMARTCAST,
    UNKNOWN;

    companion object {

        fun ofValue(deviceName: String): HomeDeviceType {
            // Lowercases the name with the default locale and then matches it against fixed
            // tokens, so "Roku" gives ROKU, while "fire_tv" matches nothing and gives UNKNOWN.
            when (deviceName.lowercase(Locale.getDefault())) {
                "chromecast" -> return CHROMECAST
                "roku" -> return ROKU
                "firetv" -> return FIRE_TV
                "samsungtv_tizen" -> return SAMSUNG_TIZEN
                "lg_webos" -> return LG_WEB_OS
                "vizio" -> return VIZIO
                "vizio_smartcast" -> return VIZIO_SMARTCAST
                else -> return UNKNOWN
            }
        }
    }
}
