// Stand-in for the advertising-data provider (the viewer's gender, birth year and age that an ad
// service knows); that service is not rebuilt: nothing is known about the viewer.
package ads

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What the provider knows of the viewer. */
sealed class AdvertisingState {
    data class AdvertisingData(val gender: String, val yearOfBirth: String, val age: String) : AdvertisingState()
}

class AdvertisingDataProvider {
    private val data = MutableStateFlow<AdvertisingState.AdvertisingData?>(null)

    /** The viewer's advertising data; always null here. */
    fun getAdvertisingData(): StateFlow<AdvertisingState.AdvertisingData?> = data.asStateFlow()
}
