/*
 * Loads a remote logger module by class name, initializes it with a wrapped context, and records
 * success in initialized. newLogEvent wraps raw bytes in an event tied to this wrapper.
 */
package app.ads2;

import android.content.Context;
import android.os.RemoteException;

import dynamic.BinderWrapper;

public final class ClearcutLoggerWrapper {
    /**
     * Becomes true only after the load and the initialization call both succeed, because it is
     * assigned last in each try block. The no-argument constructor leaves it false.
     */
    public boolean initialized;
    public com.google.android.gms.internal.ads.yu clearcutLogger;

    /**
     * Always attempts the load and initializes the logger with the first string. A load, remote or
     * null-pointer failure is logged and leaves initialized false.
     */
    public ClearcutLoggerWrapper(Context context, String str, String str2) {
        AdFlags.initialize(context);
        try {
            this.clearcutLogger = com.google.android.gms.internal.ads.z6_2.a(context, "com.google.android.gms.ads.clearcut.DynamiteClearcutLogger", ClearcutLoggerStub::asInterface);
            BinderWrapper.wrap(context);
            this.clearcutLogger.u3(BinderWrapper.wrap(context), str, null);
            this.initialized = true;
        } catch (ModuleLoadException | RemoteException | NullPointerException e) {
            ClientLog.error("Cannot dynamite load clearcut");
        }
    }

    public final ClearcutLogEvent newLogEvent(byte[] bArr) {
        return new ClearcutLogEvent(this, bArr, null);
    }

    /**
     * Flags are initialized before they are read. The load is attempted only when the clearcut
     * logging flag is enabled, and the logger is initialized with the fixed tag GMA_SDK. With the
     * flag off, clearcutLogger stays null.
     */
    public ClearcutLoggerWrapper(Context context) {
        AdFlags.initialize(context);
        if (AdsGlobals.getPrefs().getValue(AdFlags.clearcutLoggingEnabled).booleanValue()) {
            try {
                this.clearcutLogger = com.google.android.gms.internal.ads.z6_2.a(context, "com.google.android.gms.ads.clearcut.DynamiteClearcutLogger", ClearcutLoggerStub::asInterface);
                BinderWrapper.wrap(context);
                this.clearcutLogger.Z2(BinderWrapper.wrap(context), "GMA_SDK");
                this.initialized = true;
            } catch (ModuleLoadException | RemoteException | NullPointerException e) {
                ClientLog.error("Cannot dynamite load clearcut");
            }
        }
    }

    public ClearcutLoggerWrapper() {
    }
}
