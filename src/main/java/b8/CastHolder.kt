/*
 * Holds two process-wide mutable references, each null until some code assigns it.
 */
package b8

import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.android.gms.cast.tv.media.MediaManager

/** The TV app's cast receiver context and its media manager, once BelsarioModule has started them. */
object CastHolder {
    var castContext: CastReceiverContext? = null
    var receiverSdk: MediaManager? = null
}
