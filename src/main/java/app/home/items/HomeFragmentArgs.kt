/*
 * Holds the optional HomeWeatherArgs navigation argument for the home screen and moves it in and
 * out of a Bundle under the key "homeArgs". toBundle picks Parcelable or Serializable storage by
 * checking the class at runtime. fromBundle reads the same key back, so both sides must agree on
 * that key.
 */
package app.home.items

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valroto.weather.android.ui.home.HomeWeatherArgs
import java.io.Serializable

data class HomeFragmentArgs(
    val homeArgs: HomeWeatherArgs? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(HomeWeatherArgs::class.java)) {
      result.putParcelable("homeArgs", this.homeArgs as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(HomeWeatherArgs::class.java)) {
      result.putSerializable("homeArgs", this.homeArgs as Serializable?)
      }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      // The class loader is set before reading so that a Parcelable of an app class can be
      // unmarshalled.
      bundle.classLoader = HomeFragmentArgs::class.java.classLoader
      val __homeArgs : HomeWeatherArgs?
      if (bundle.containsKey("homeArgs")) {
        if (Parcelable::class.java.isAssignableFrom(HomeWeatherArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(HomeWeatherArgs::class.java)) {
          __homeArgs = bundle.get("homeArgs") as HomeWeatherArgs?
        } else {
          throw UnsupportedOperationException(HomeWeatherArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key gives null, the same as the constructor default.
        __homeArgs = null
      }
      return HomeFragmentArgs(__homeArgs)
    }
  }
}
