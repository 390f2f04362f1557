package app.ads2;

import java.util.Set;

public final class StringSetProvider implements Factory {
    public final Provider2<Set<String>> setProvider;

    public StringSetProvider(Provider2<Set<String>> setProvider) {
        this.setProvider = setProvider;
    }

    public static StringSetProvider create(Provider2<Set<String>> setProvider) {
        return new StringSetProvider(setProvider);
    }

    /**
     * Exposed as static so generated code can build the holder without a factory instance.
     */
    public static StringSetHolder wrap(Set<String> set) {
        return new StringSetHolder(set);
    }

    @Override
    public final Object get() {
        // A new holder wraps the current set on each call.
        return wrap(setProvider.get());
    }
}
