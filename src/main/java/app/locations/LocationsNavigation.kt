/*
 * Describes the navigation action from the locations screen to the detail screen, carrying
 * WeatherDetailArguments in a Bundle under the key "detailArgs". The private constructor leaves
 * the companion factory as the way in, and the factory returns the action typed as NavDirections.
 */
package app.locations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valroto.weather.R
import com.valroto.weather.android.ui.detail.WeatherDetailArguments
import java.io.Serializable

class LocationsNavigation private constructor() {
    data class ActionNavLocationsToDetail(val detailArgs: WeatherDetailArguments) :
        NavDirections {
        override val actionId: Int
            get() = R.id.action_nav_locations_to_detail

        /**
         * Builds a new Bundle on every read. The Parcelable check runs first, so a type that
         * implements both interfaces is stored with putParcelable.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(WeatherDetailArguments::class.java)) {
                result.putParcelable("detailArgs", detailArgs as Parcelable)
            } else if (Serializable::class.java
                    .isAssignableFrom(WeatherDetailArguments::class.java)
            ) {
                result.putSerializable("detailArgs", detailArgs as Serializable)
            } else {
                // Thrown on each read of arguments when the argument type implements neither
                // interface.
                throw UnsupportedOperationException(
                    WeatherDetailArguments::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    companion object {
        fun actionNavLocationsToDetail(detailArgs: WeatherDetailArguments): NavDirections {
            return ActionNavLocationsToDetail(detailArgs)
        }
    }
}
