// Stand-in for the Cast receiver SDK (cast-tv, not served): media load requests arrive only from the Cast framework, which is not here.
package com.google.android.gms.cast.tv.media;

import android.content.Intent;

public class MediaManager {
    /** True when the intent carried a sender's media load request; no Cast framework sends one here. */
    public boolean onNewIntent(Intent intent) {
        return false;
    }
}
