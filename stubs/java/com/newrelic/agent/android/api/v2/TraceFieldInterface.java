// Stand-in for the New Relic agent (not served): the interface its bytecode instrumentation adds to classes.
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}
