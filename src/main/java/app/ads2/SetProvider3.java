/*
 * Factory that, on each get, wraps the listener set from its provider in a new AdEventListenerSet.
 */
package app.ads2;

import java.util.Set;

import app.ads2.AdEventListener;

public final class SetProvider3 implements Factory {
    public final Provider2<Set<ExecutorValue<AdEventListener>>> setProvider;

    public SetProvider3(Provider2<Set<ExecutorValue<AdEventListener>>> setProvider) {
        this.setProvider = setProvider;
    }

    /**
     * Static factory with the same effect as calling the constructor.
     */
    public static SetProvider3 create(Provider2<Set<ExecutorValue<AdEventListener>>> setProvider) {
        return new SetProvider3(setProvider);
    }

    @Override
    public final Object get() {
        Set<ExecutorValue<AdEventListener>> set = setProvider.get();
        return new AdEventListenerSet(set);
    }
}
