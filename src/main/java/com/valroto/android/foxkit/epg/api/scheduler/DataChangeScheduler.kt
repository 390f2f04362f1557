/*
 * A lifecycle observer with no members, so it reacts to no event.
 */
package com.valroto.android.foxkit.epg.api.scheduler

import androidx.lifecycle.LifecycleObserver

class DataChangeScheduler: LifecycleObserver {

}
