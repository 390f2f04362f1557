/*
 * None means no id was found. Ads carries the id together with its tracking flag.
 */
package ads

/**
 * The device's advertising identity, when the device has one.
 */
sealed class AdResult {
    object None : AdResult()
    data class Ads(val advertisingId: String, val limitAdTracking: Boolean) : AdResult()
}
