// Stand-in for the Pangea map SDK's schedulers helper (not served; its package name is lost): where background work runs.
package com.weather.pangea.internal;

import io.reactivex.Scheduler;

public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler background() {
        return io.reactivex.schedulers.Schedulers.computation();
    }
}
