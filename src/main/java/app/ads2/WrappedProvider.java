/*
 * Each get fetches the current q9_2 from the provider and returns a new SourceWrapper around it,
 * so two calls never share a wrapper. create only calls the constructor.
 */
package app.ads2;

public final class WrappedProvider implements Factory {
    public final Provider2<com.google.android.gms.internal.ads.q9_2> source;

    public WrappedProvider(Provider2<com.google.android.gms.internal.ads.q9_2> provider) {
        this.source = provider;
    }

    public static WrappedProvider create(Provider2<com.google.android.gms.internal.ads.q9_2> provider) {
        return new WrappedProvider(provider);
    }

    @Override
    public final Object get() {
        com.google.android.gms.internal.ads.q9_2 value = source.get();
        return new SourceWrapper(value);
    }
}
