package com.valroto.weather.ui

import android.content.Intent
import b8.CastHolder
import com.valroto.weather.belsario.BelsarioModule
import fe.a_2

class NavHostActivity : BaseActivity() {

    override fun onStart() {
        super.onStart()
        // Let the cast receiver SDK pick up a video request sent from a sender app.
        if (BelsarioModule.isBelsarioEnabled(this) && CastHolder.castContext != null        ) {
            if (CastHolder.receiverSdk?.onNewIntent(intent) == true) {
                a_2.a.f("Google Cast Receiver SDK handles intent to pass video request from Sender")
            }
        }
    }

    /**
     * onStart does not run again for a new intent while the activity is already started, so the
     * cast check is repeated here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Repeat of logic in onStart
        if (BelsarioModule.isBelsarioEnabled(this) && CastHolder.castContext != null        ) {
            // Checks the intent passed in, not the activity's stored intent, which onNewIntent
            // does not replace.
            if (CastHolder.receiverSdk?.onNewIntent(intent) == true) {
                a_2.a.f("Google Cast Receiver SDK handles intent to pass video request from Sender")
            }
        }
    }
}
