package com.valroto.android.foxkit.rulesengine

import androidx.lifecycle.LifecycleObserver

/**
 * Has no members of its own; anything it does comes from LifecycleObserver.
 */
class RulesManager : LifecycleObserver{
}
