/*
 * Factory that builds a new ContextSignal on every get call, from a Context and a String taken
 * fresh from their providers.
 */
package app.ads2;

import android.content.Context;

public final class ContextStringProvider implements Factory {
    public final Provider2<Context> contextProvider;
    public final Provider2<String> stringProvider;

    public ContextStringProvider(Provider2<Context> contextProvider, Provider2<String> stringProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
    }

    public static ContextStringProvider create(Provider2<Context> contextProvider, Provider2<String> stringProvider) {
        return new ContextStringProvider(contextProvider, stringProvider);
    }

    /**
     * Builds the signal directly from resolved values; get calls this after reading both
     * providers.
     */
    public static ContextSignal createInstance(Context context, String string) {
        return new ContextSignal(context, string);
    }

    @Override
    public final Object get() {
        return createInstance(contextProvider.get(), stringProvider.get());
    }
}
