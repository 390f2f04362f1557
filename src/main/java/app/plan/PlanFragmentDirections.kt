/*
 * Builds the navigation actions that leave the plan screen. Each action pairs a navigation action
 * id with the argument Bundle that its destination reads. Callers go through the companion
 * factories, and the action classes are exposed only as NavDirections.
 */
package app.plan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valroto.weather.R
import com.valroto.weather.android.ui.watch.StandaloneVideoFragment
import java.io.Serializable

class PlanFragmentDirections private constructor() {
  private data class ActionNavPlanToLivestream(
    val streamId: String,
    val streamType: StandaloneVideoFragment.StreamType
  ) :
      NavDirections {
    override val actionId: Int get() = R.id.action_nav_plan_to_livestream

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("streamId", this.streamId)
      // The stream type is stored as Parcelable when its class implements Parcelable, and
      // otherwise as Serializable. Kotlin enums pass the Serializable check because java.lang.Enum
      // implements Serializable.
      if (Parcelable::class.java.isAssignableFrom(StandaloneVideoFragment.StreamType::class.java)) {
        result.putParcelable("streamType", this.streamType as Parcelable)
      } else {
        // A type that is neither Parcelable nor Serializable fails only when arguments is read,
        // not when the action is created.
        if (!Serializable::class.java.isAssignableFrom(StandaloneVideoFragment.StreamType::class.java)) {
          throw UnsupportedOperationException(StandaloneVideoFragment.StreamType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putSerializable("streamType", this.streamType as Serializable)
      }
      return result
    }
  }

  private data class ActionNavPlanToNewPlan(val planIdToEdit: String?) : NavDirections {
    override val actionId: Int get() = R.id.action_nav_plan_to_new_plan

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null planIdToEdit is still written under its key, so the destination finds the key
      // present with a null value.
      result.putString("planIdToEdit", this.planIdToEdit)
      return result
    }
  }

  companion object {
    fun actionToLivestream(streamId: String, streamType: StandaloneVideoFragment.StreamType):
        NavDirections = ActionNavPlanToLivestream(streamId, streamType)

    fun actionToNewPlan(planIdToEdit: String?): NavDirections =
        ActionNavPlanToNewPlan(planIdToEdit)
  }
}
