/*
 * Interface for sources that supply an array of extension objects.
 */
package app.ads2;

public interface ExtensionProvider {
    com.google.android.gms.internal.ads.tv[] getExtensions();
}
