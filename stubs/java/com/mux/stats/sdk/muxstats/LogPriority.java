// Stand-in for the Mux data SDK's LogPriority (not served): the priorities logged here.
package com.mux.stats.sdk.muxstats;

public enum LogPriority {
    DEBUG,
    ERROR
}
