/*
 * Tracks which activity is currently resumed by registering itself as activity lifecycle callbacks
 * on an Application: a resume stores that activity, a pause clears it, and the other callbacks do
 * nothing. The activity is held only through a WeakReference, so getVisibleActivity returns null
 * before registration, after a pause, or once the activity has been garbage collected.
 */
package tv.belsario.utils.appstatemonitor.impls;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import tv.belsario.utils.Logger;

class ActivityLifeCycleObserver implements Application.ActivityLifecycleCallbacks{

    private static final String LOG_TAG = ActivityLifeCycleObserver.class.getSimpleName();

    private WeakReference<Activity> visibleActivityWeakRef;

    public ActivityLifeCycleObserver() {
    }

   public void registerLifeCycleCallbacks(Application application){
       application.registerActivityLifecycleCallbacks(this);
   }

   /**
    * Synchronized together with getVisibleActivity so a reader never sees the reference in the
    * middle of being replaced; passing null only drops the old reference.
    */
   private synchronized void setVisibleActivity(Activity activity) {
       Logger.v(LOG_TAG, "setVisibleActivity " + activity);
       if (visibleActivityWeakRef != null) {
           visibleActivityWeakRef.clear();
           visibleActivityWeakRef = null;
       }

       if (activity != null) {
           visibleActivityWeakRef = new WeakReference<>(activity);
       }
   }

   /**
    * Get current visible activity
    */
   public synchronized Activity getVisibleActivity() {
       Activity activity = null;

       if (visibleActivityWeakRef != null) {
           activity = visibleActivityWeakRef.get();
       }

       return activity;
   }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        setVisibleActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing on pause means there is no visible activity between one activity's pause and
        // the next one's resume.
        setVisibleActivity(null);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
