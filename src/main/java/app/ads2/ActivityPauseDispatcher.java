/*
 * Holds one activity and, each time it is invoked with an Application.ActivityLifecycleCallbacks
 * object, calls that object's onActivityPaused with the held activity.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;

public final class ActivityPauseDispatcher implements LifecycleCallbackInvoker {
    public final Activity activity;

    public ActivityPauseDispatcher(LifecycleTracker tracker, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResumed(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityPaused(this.activity);
    }
}
