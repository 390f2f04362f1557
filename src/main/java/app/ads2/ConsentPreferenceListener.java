/*
 * Watches the default shared preferences for IABTCF_PurposeConsents and, when the
 * applyPurposeConsent flag is on, tells a ConsentListener each time the value changes. getInstance
 * keeps one instance, so later calls ignore their context and listener.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import privacy.ConsentListener;

public final class ConsentPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static ConsentPreferenceListener instance;
    public final SharedPreferences prefs;
    public final ConsentListener listener;
    public String lastConsent;
    public ConsentPreferenceListener(Context context, ConsentListener listener) {
        lastConsent = "";
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.listener = listener;
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Processes the value already stored, so the listener hears the current state at once and
        // not only after the next write.
        onSharedPreferenceChanged(prefs, "IABTCF_PurposeConsents");
    }

    public static ConsentPreferenceListener getInstance(Context context, ConsentListener listener) {
        synchronized (ConsentPreferenceListener.class) {
            if (instance == null) {
                instance = new ConsentPreferenceListener(context, listener);
            }
            return instance;
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (!"IABTCF_PurposeConsents".equals(key)) {
            return;
        }
        String consent = sharedPreferences.getString("IABTCF_PurposeConsents", "");
        if (consent.isEmpty()) {
            return;
        }
        // lastConsent starts empty and empty values return early, so the first non-empty value
        // always counts as a change and repeated values are dropped.
        if (!lastConsent.equals(consent)) {
            lastConsent = consent;
            // Passes true when the first character is anything but '1': "0110" gives true and
            // "1010" gives false.
            boolean gdprConsent = consent.charAt(0) != '1';
            boolean applyConsent = AdsGlobals.getInstance().read(AdFlags.applyPurposeConsent).booleanValue();

            if (applyConsent) {
                listener.onConsentChanged(gdprConsent);
            }
            AdsGlobals.getInstance().read(AdFlags.purposeConsentCheck).booleanValue();
        }
    }
}
