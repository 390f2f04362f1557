// Stand-in for the New Relic agent (not served): the instrumented JSONObject.toString call.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {}

    public static String toString(JSONObject json) {
        return json.toString();
    }
}
