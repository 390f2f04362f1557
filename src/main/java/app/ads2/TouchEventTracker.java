/*
 * Remembers the latest ACTION_UP and ACTION_DOWN touch events by event time, starting from
 * placeholder events whose time is 0.
 */
package app.ads2;

import android.view.MotionEvent;

public final class TouchEventTracker {
    public MotionEvent lastUp = MotionEvent.obtain(0, 0, 1, 0.0f, 0.0f, 0);
    public MotionEvent lastDown = MotionEvent.obtain(0, 0, 0, 0.0f, 0.0f, 0);

    public final void recordEvent(MotionEvent motionEvent) {
        // Only a strictly newer event replaces the stored one, so equal or older times are
        // ignored. MotionEvent.obtain copies the event so the stored one is not the caller's
        // instance.
        if (motionEvent.getAction() == 1 && motionEvent.getEventTime() > this.lastUp.getEventTime()) {
            this.lastUp = MotionEvent.obtain(motionEvent);
        } else if (motionEvent.getAction() == 0 && motionEvent.getEventTime() > this.lastDown.getEventTime()) {
            this.lastDown = MotionEvent.obtain(motionEvent);
        }
    }

    public final MotionEvent getLastUp() {
        return this.lastUp;
    }

    public final MotionEvent getLastDown() {
        return this.lastDown;
    }
}
