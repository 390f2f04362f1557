/*
 * Holds an application context and two clocks, and combines them with a backend name into a
 * CreationContext.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.time.Clock;

public class TransportBackendCreator {

    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock uptimeClock;

    public TransportBackendCreator(Context applicationContext, Clock wallClock, Clock uptimeClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }

    /**
     * Each call builds a new CreationContext. The same three fields are shared by every backend
     * name passed in.
     */
    public CreationContext createBackend(String backend) {
        return CreationContext.create(applicationContext, wallClock, uptimeClock, backend);
    }
}
