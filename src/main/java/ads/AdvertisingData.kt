/*
 * load reads the settings once, synchronously on the caller's thread, and publishes the outcome
 * through result. result holds None until then, and each later load overwrites it.
 */
package ads

import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reads the device's advertising id and its limit-ad-tracking choice from the secure settings
 * ("advertising_id", "limit_ad_tracking").
 */
class AdvertisingData(private val context: Context) {
    private val mutableResult = MutableStateFlow<AdResult>(AdResult.None)
    val result: StateFlow<AdResult> = mutableResult.asStateFlow()

    fun load() {
        val resolver = context.contentResolver
        val id = Settings.Secure.getString(resolver, "advertising_id")
        // A null or empty id gives None, so Ads never carries an empty id.
        mutableResult.value = if (id.isNullOrEmpty()) {
            AdResult.None
        } else {
            // A missing flag reads as 0; any nonzero value, such as 1, means tracking is limited.
            AdResult.Ads(id, Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) != 0)
        }
    }
}
