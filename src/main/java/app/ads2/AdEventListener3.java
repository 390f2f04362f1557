/*
 * Declares add, register and remove operations for one listener type, plus a ready notification
 * and enabled and visible boolean setters.
 */
package app.ads2;

public interface AdEventListener3 {
    void addListener(com.google.android.gms.internal.ads.my listener);

    void notifyReady();

    void registerListener(com.google.android.gms.internal.ads.my listener);

    void removeListener(com.google.android.gms.internal.ads.my listener);

    void setEnabled(boolean z);

    void setVisible(boolean z);
}
