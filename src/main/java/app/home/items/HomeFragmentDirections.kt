/*
 * Describes the two navigation actions out of the home screen, each as a NavDirections value that
 * pairs an action id with a Bundle of its arguments. Callers go through the companion factories,
 * which return the data classes typed as NavDirections. A new Bundle is built on every read of
 * arguments.
 */
package app.home.items

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valroto.weather.R
import com.valroto.weather.android.ui.alerts.AlertsArgs
import com.valroto.weather.android.ui.watch.StandaloneVideoFragment.StreamType
import java.io.Serializable

class HomeFragmentDirections private constructor() {
  data class ActionNavHomeToLivestream(
    val streamId: String,
    val streamType: StreamType
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_nav_home_to_livestream

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("streamId", this.streamId)
        // streamType is stored as Parcelable when its class implements that, otherwise as
        // Serializable. A Kotlin enum is Serializable, so an enum type takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(StreamType::class.java)) {
          result.putParcelable("streamType", this.streamType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StreamType::class.java)) {
          result.putSerializable("streamType", this.streamType as Serializable)
        } else {
          // A type that is neither throws when arguments is read, not when the action is created.
          throw UnsupportedOperationException(StreamType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionNavHomeToWeatherAlerts(
    val alertsArgs: AlertsArgs
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_nav_home_to_weather_alerts

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // alertsArgs uses the same Parcelable-then-Serializable order under the key "alertsArgs".
        // The value is non-null, so the casts have no nullable form.
        if (Parcelable::class.java.isAssignableFrom(AlertsArgs::class.java)) {
          result.putParcelable("alertsArgs", this.alertsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlertsArgs::class.java)) {
          result.putSerializable("alertsArgs", this.alertsArgs as Serializable)
          } else {
          throw UnsupportedOperationException(AlertsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionNavHomeToLivestream(streamId: String, streamType: StreamType):
        NavDirections = ActionNavHomeToLivestream(streamId, streamType)

    fun actionNavHomeToWeatherAlerts(alertsArgs: AlertsArgs): NavDirections =
        ActionNavHomeToWeatherAlerts(alertsArgs)
  }
}
