/*
 * Listener bridge that keeps the t1_2 target it is given; the m3_2 owner argument is accepted but
 * not stored.
 */
package app.ads2;

import com.google.android.gms.internal.ads.m3_2;
import com.google.android.gms.internal.ads.t1_2;

import listener.AdListenerBridge;

public final class ListenerAdapter implements AdListenerBridge {
    public final t1_2 adapter;

    public ListenerAdapter(m3_2 owner, t1_2 target) {
        this.adapter = target;
    }
}
