/*
 * Immutable holder keeping a single ad request configuration.
 */
package app.ads2;

public final class AdHolder {
    public final AdRequestConfig adProvider;

    public AdHolder(AdRequestConfig adProvider) {
        this.adProvider = adProvider;
    }
}
