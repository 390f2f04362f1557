// Stand-in for the Cast receiver SDK (cast-tv, not served): the app's class that gives the receiver its options.
package com.google.android.gms.cast.tv;

import android.content.Context;

public interface ReceiverOptionsProvider {
    CastReceiverOptions getOptions(Context context);
}
