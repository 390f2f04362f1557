package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContext;

/**
 * Holds the context and both clocks, so CreationContexts built here differ only by backend name.
 */
public class TransportBackendCreator {

    public final Context applicationContext;
    public final jb.a_2 wallClock;
    public final jb.a_2 uptimeClock;

    public TransportBackendCreator(Context applicationContext, jb.a_2 wallClock, jb.a_2 uptimeClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }

    public CreationContext createBackend(String backend) {
        return CreationContext.create(applicationContext, wallClock, uptimeClock, backend);
    }
}
