// Stand-in for the Pangea map SDK's main-thread scheduler (not served; its package name is lost), on RxAndroid.
package com.weather.pangea.internal;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MainThreadScheduler {
    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
