package com.valroto.android.foxkit.rulesengine

import androidx.lifecycle.q_2

/**
 * Has no members of its own; anything it does comes from q_2.
 */
class RulesManager : q_2{
}
