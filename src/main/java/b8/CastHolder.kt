package b8

import android.content.Intent

/**
 * The cast receiver's context and SDK once a cast receiver has started; null while there is none.
 */
object CastHolder {
    var castContext: Any? = null
    var receiverSdk: ReceiverSdk? = null

    fun interface ReceiverSdk {
        /** True when the SDK takes the intent (a video request from a sender). */
        fun handles(intent: Intent): Boolean
    }
}
