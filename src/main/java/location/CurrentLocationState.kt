/*
 * Keeps the device's last known position as a StateFlow of LocationState. refresh asks DeviceData
 * once and publishes either a Loaded place, named with the current-location string, or Unknown;
 * reset puts it back to Unknown.
 */
package location

import android.content.Context
import com.valroto.weather.R
import device.DeviceData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import locations.LocationState
import locations.SavedLocation
import result.LocationResult

/**
 * Where the device is, as last asked: a location found is kept until it is taken (reset).
 */
class CurrentLocationState(private val context: Context, private val deviceData: DeviceData) {
    private val mutableState = MutableStateFlow<LocationState>(LocationState.Unknown)
    val state: StateFlow<LocationState> = mutableState.asStateFlow()

    /** Asks the device where it is; the answer is also the state. */
    fun refresh(): LocationState {
        // Any result other than Located becomes null here and so leaves the state Unknown.
        val located = deviceData.requestLocationState() as? LocationResult.LocationState.Located
        mutableState.value = located?.let {
            LocationState.Loaded(SavedLocation(context.getString(R.string.current_location), it.latitude, it.longitude))
        } ?: LocationState.Unknown
        return mutableState.value
    }

    fun reset() {
        mutableState.value = LocationState.Unknown
    }
}
