// Stand-in for the Pangea map SDK's PangeaConfig (not served): the SDK's settings, with the member called here.
package com.weather.pangea;

import android.content.Context;

public class PangeaConfig {
    private final Context applicationContext;

    public PangeaConfig(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
