// Stand-in for the Segment SDK (not served): calls are written to the log, nothing is sent.
package com.segment.analytics;

import android.content.Context;
import android.util.Log;

public class Analytics {
    private final String writeKey;

    Analytics(String writeKey) {
        this.writeKey = writeKey;
    }

    public void screen(String name, Properties properties) {
        Log.d("Segment", "screen " + name + " " + properties);
    }

    public void identify(Traits traits) {
        Log.d("Segment", "identify " + traits);
    }

    public void track(String event, Properties properties) {
        Log.d("Segment", "track " + event + " " + properties);
    }

    public static class Builder {
        private final String writeKey;

        public Builder(Context context, String writeKey) {
            this.writeKey = writeKey;
        }

        public Analytics build() {
            return new Analytics(writeKey);
        }
    }
}
