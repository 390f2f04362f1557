/*
 * Carries the single required alertsArgs navigation argument into and out of a Bundle for the
 * Navigation library. fromBundle reads it back and raises an error when the key is missing, holds
 * null, or has a type that cannot be stored. toBundle writes it as Parcelable when possible,
 * otherwise as Serializable.
 */
package app.weather.alerts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valroto.weather.android.ui.alerts.AlertsArgs
import java.io.Serializable

data class WeatherAlertsFragmentArgs(
    val alertsArgs: AlertsArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeatherAlertsFragmentArgs {
            // Sets the bundle's class loader so the stored object can be rebuilt with this app's
            // classes when it is read.
            bundle.classLoader = WeatherAlertsFragmentArgs::class.java.classLoader
            val __alertsArgs : AlertsArgs?
            if (bundle.containsKey("alertsArgs")) {
                // These checks depend only on the AlertsArgs type, so every call takes the same
                // branch.
                if (Parcelable::class.java.isAssignableFrom(AlertsArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(AlertsArgs::class.java)) {
                    __alertsArgs = bundle.get("alertsArgs") as AlertsArgs?
                    if (__alertsArgs == null) {
                        throw IllegalArgumentException("Argument \"alertsArgs\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AlertsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alertsArgs\" is missing and does not have an android:defaultValue")
            }
            return WeatherAlertsFragmentArgs(__alertsArgs)
        }
    }
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried first, so a type implementing both interfaces is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(AlertsArgs::class.java)) {
            __result.putParcelable("alertsArgs", this.alertsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlertsArgs::class.java)) {
            __result.putSerializable("alertsArgs", this.alertsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(AlertsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
