/*
 * Returns the ad web view from the wrapped AdViewHolder on each get, reading it at call time
 * rather than at construction.
 */
package app.ads2;

public final class ValueProvider
        implements ProviderFactoryBase {
    public final AdViewHolder source;

    public static ValueProvider of(AdViewHolder adViewHolder) {
        return new ValueProvider(adViewHolder);
    }

    @Override
    public final Object get() {
        return source.getAdWebView();
    }

    public ValueProvider(AdViewHolder adViewHolder) {
        source = adViewHolder;
    }
}
