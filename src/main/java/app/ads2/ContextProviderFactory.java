/*
 * Builds a new AdRequestManager on each get by reading seven dependency providers and passing
 * their values positionally to its constructor. Nothing is cached, so every call resolves each
 * provider again and returns a distinct manager, though the providers themselves may hand back
 * shared values. The static create is an alternative to the constructor that takes the same
 * arguments in the same order.
 */
package app.ads2;

import android.content.Context;

/**
 * Provides an {@link AdRequestManager}.
 */
public final class ContextProviderFactory implements ProviderFactoryBase {

    /**
     * Each field feeds one AdRequestManager constructor argument, in declaration order: context,
     * pattern matcher, payload, if__2 value, nb_2 value, clock and a string.
     */
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<PatternMatcher> settingsProvider;
    public final DependencyProvider<AdPayload> signalsProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.if__2> adRequestProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.nb_2> threadProvider;
    public final DependencyProvider<Clock> clockProvider;
    public final DependencyProvider<String> nameProvider;

    public ContextProviderFactory(DependencyProvider<Context> contextProvider,
                                  DependencyProvider<PatternMatcher> settingsProvider,
                                  DependencyProvider<AdPayload> signalsProvider,
                                  DependencyProvider<com.google.android.gms.internal.ads.if__2> adRequestProvider,
                                  DependencyProvider<com.google.android.gms.internal.ads.nb_2> threadProvider,
                                  DependencyProvider<Clock> clockProvider,
                                  DependencyProvider<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.signalsProvider = signalsProvider;
        this.adRequestProvider = adRequestProvider;
        this.threadProvider = threadProvider;
        this.clockProvider = clockProvider;
        this.nameProvider = nameProvider;
    }

    /**
     * The seven provider types all differ, so a misordered argument here or in the constructor
     * fails to compile instead of wiring the wrong value.
     */
    public static ContextProviderFactory create(DependencyProvider<Context> contextProvider,
                                                DependencyProvider<PatternMatcher> settingsProvider,
                                                DependencyProvider<AdPayload> signalsProvider,
                                                DependencyProvider<com.google.android.gms.internal.ads.if__2> adRequestProvider,
                                                DependencyProvider<com.google.android.gms.internal.ads.nb_2> threadProvider,
                                                DependencyProvider<Clock> clockProvider,
                                                DependencyProvider<String> nameProvider) {
        return new ContextProviderFactory(contextProvider, settingsProvider, signalsProvider, adRequestProvider, threadProvider,
                clockProvider, nameProvider);
    }

    /**
     * Returns Object to fit ProviderFactoryBase, so callers cast the result to AdRequestManager.
     */
    @Override
    public final Object get() {
        // Providers are read in constructor order; any provider that creates objects on get does
        // so once per call here.
        Context context = contextProvider.get();
        PatternMatcher impl = settingsProvider.get();
        AdPayload adPayload = signalsProvider.get();
        com.google.android.gms.internal.ads.if__2 adRequest = adRequestProvider.get();
        com.google.android.gms.internal.ads.nb_2 threadFactory = threadProvider.get();
        Clock clock = clockProvider.get();
        String session = nameProvider.get();
        return new AdRequestManager(context, impl, adPayload, adRequest, threadFactory, clock, session);
    }
}
