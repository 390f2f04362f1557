/*
 * Turns sender commands into synthetic media key presses on whichever activity is currently
 * visible, as reported by AppStateMonitor. Each command posts a Runnable to that activity's UI
 * thread, which dispatches an ACTION_DOWN KeyEvent with the matching media keycode. If no activity
 * is visible, the command is silently dropped. The class stays abstract, so seek, stop and
 * getVideoStatus must come from a subclass.
 */
package tv.belsario.screen.api.adapter;

import android.app.Activity;
import android.view.KeyEvent;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;

public abstract class PhysicalRemoteAdapter extends BelsarioPlayerAdapter {

    private static final String LOG_TAG = "VZBSDK_PhysicalRemoteAdapter";

    @Override
    public void pause() {

        // The activity is looked up at call time and captured as final for the Runnable, so the
        // key event goes to the activity that was visible when the command arrived.
        final Activity activity = AppStateMonitor.getInstance().getVisibleActivity();
        Logger.d(LOG_TAG, "Pause command from Sender when visible activity = " + activity);

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the key-down event is built and dispatched; the activity's own key
                    // handling decides what pausing means.
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
                    activity.dispatchKeyEvent(keyEvent);
                }
            });
        }
    }

    @Override
    public void play() {

        final Activity activity = AppStateMonitor.getInstance().getVisibleActivity();
        Logger.d(LOG_TAG, "Play command from Sender when visible activity = " + activity);

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
                    activity.dispatchKeyEvent(keyEvent);
                }
            });
        }
    }


    @Override
    public void skipNext() {
        final Activity activity = AppStateMonitor.getInstance().getVisibleActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // skipNext is mapped to the fast-forward media key rather than a next-track
                    // key.
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
                    activity.dispatchKeyEvent(keyEvent);
                }
            });
        }

        // The base method is empty. It runs right after the Runnable is posted, so it can return
        // before the key event is dispatched on the UI thread.
        super.skipNext();
    }

    @Override
    public void skipPrev() {
        final Activity activity = AppStateMonitor.getInstance().getVisibleActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // skipPrev is mapped to the rewind media key, mirroring skipNext's
                    // fast-forward mapping.
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND);
                    activity.dispatchKeyEvent(keyEvent);
                }
            });
        }
        super.skipPrev();
    }
}
