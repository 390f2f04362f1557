/*
 * Each fetch wraps the current string in a new TextSignal and passes it to aj_2.h, whose result is
 * returned.
 */
package app.ads2;

public final class StringSignalProvider implements SignalFetcher<TextSignal> {
    public String signal;

    public StringSignalProvider(String signal) {
        this.signal = signal;
    }

    @Override
    public final PendingResult<TextSignal> fetch() {
        return com.google.android.gms.internal.ads.aj_2.h(new TextSignal(signal));
    }
}
