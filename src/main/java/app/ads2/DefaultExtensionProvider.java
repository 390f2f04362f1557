/*
 * Returns a new one-element array holding a fresh hw on every call, so callers never share the
 * array.
 */
package app.ads2;

public final class DefaultExtensionProvider implements ExtensionProvider {

    public DefaultExtensionProvider() {
    }

    @Override
    public final com.google.android.gms.internal.ads.tv[] getExtensions() {
        return new com.google.android.gms.internal.ads.tv[]{new com.google.android.gms.internal.ads.hw()};
    }
}
