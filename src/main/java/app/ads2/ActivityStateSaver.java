/*
 * Wraps one activity and its save-state bundle so that any lifecycle-callbacks object passed to
 * applyTo receives onActivitySaveInstanceState with that same activity and bundle pair.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityStateSaver implements ActivityCallbackAction {
    public final Activity activity;
    public final Bundle savedState;

    public ActivityStateSaver(ActivityTracker tracker, Activity activity2, Bundle bundle) {
        this.activity = activity2;
        this.savedState = bundle;
    }

    @Override
    public final void applyTo(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivitySaveInstanceState(activity, savedState);
    }
}
