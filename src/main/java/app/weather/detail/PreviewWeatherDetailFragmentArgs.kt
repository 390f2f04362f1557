/*
 * Builds the arguments of the preview detail screen from a navigation Bundle and fails at once
 * when the required entry is absent or null.
 */
package app.weather.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valroto.weather.android.ui.detail.WeatherDetailArguments
import java.io.Serializable

/**
 * Reads the required detailArgs entry from a navigation Bundle, and canSave (absent: false).
 */
data class PreviewWeatherDetailFragmentArgs(
    val detailArgs: WeatherDetailArguments,
    val canSave: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewWeatherDetailFragmentArgs {
            // Set before reading so that a parcelled WeatherDetailArguments can be rebuilt with
            // this app's class loader.
            bundle.classLoader = PreviewWeatherDetailFragmentArgs::class.java.classLoader
            val detailArgs: WeatherDetailArguments?
            if (bundle.containsKey("detailArgs")) {
                // Checks the declared class, not the stored value; a class that is neither
                // Parcelable nor Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(WeatherDetailArguments::class.java) ||
                    Serializable::class.java.isAssignableFrom(WeatherDetailArguments::class.java)
                ) {
                    // The cast throws ClassCastException if the stored value has another type.
                    detailArgs = bundle.get("detailArgs") as WeatherDetailArguments?
                } else {
                    throw UnsupportedOperationException(
                        WeatherDetailArguments::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected like a missing key, in both
                // cases with IllegalArgumentException.
                if (detailArgs == null) {
                    throw IllegalArgumentException("Argument \"detailArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"detailArgs\" is missing and does not have an android:defaultValue")
            }
            return PreviewWeatherDetailFragmentArgs(detailArgs, bundle.getBoolean("canSave"))
        }
    }
}
