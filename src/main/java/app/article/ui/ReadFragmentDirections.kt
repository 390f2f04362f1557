/*
 * Navigation directions from the read screen to a livestream. toLivestream builds an action that
 * carries the stream id and type, and the action's arguments getter packs them into a Bundle under
 * fixed keys.
 */
package app.article.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valroto.weather.R
import com.valroto.weather.android.ui.watch.StandaloneVideoFragment
import java.io.Serializable

/**
 * This class is only a namespace and cannot be instantiated.
 */
class ReadFragmentDirections private constructor() {
  data class ActionNavReadToLivestream(
    public val streamId: String,
    public val streamType: StandaloneVideoFragment.StreamType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_read_to_livestream

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("streamId", this.streamId)
        // The stream type is stored by whichever interface its class implements, checked at
        // runtime. An enum counts as Serializable. A type with neither makes reading arguments
        // throw.
        if (Parcelable::class.java.isAssignableFrom(StandaloneVideoFragment.StreamType::class.java)) {
          result.putParcelable("streamType", this.streamType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StandaloneVideoFragment.StreamType::class.java)) {
          result.putSerializable("streamType", this.streamType as Serializable)
        } else {
          throw UnsupportedOperationException(StandaloneVideoFragment.StreamType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun toLivestream(streamId: String, streamType: StandaloneVideoFragment.StreamType):
        NavDirections = ActionNavReadToLivestream(streamId, streamType)
  }
}
