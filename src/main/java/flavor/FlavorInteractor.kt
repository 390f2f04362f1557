/*
 * Works out the flavor once, from a system feature, when constructed. The StateFlow is read-only
 * and nothing keeps the mutable one, so its value never changes.
 */
package flavor

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The flavor of this device: Fire TV devices run as FIRETV, all others as AndroidTV.
 */
class FlavorInteractor(context: Context) {
    val flavor: StateFlow<Flavor> = MutableStateFlow(
        if (context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) Flavor.FIRETV else Flavor.AndroidTV
    ).asStateFlow()
}
