/*
 * Reads typed values from the preferences object that PreferenceStore returns, boxing each result
 * and passing the caller's default through for keys that are absent.
 */
package app.ads2;

public final class PreferenceReader implements PreferenceSource {
    public final PreferenceStore prefs;

    public PreferenceReader(PreferenceStore store) {
        this.prefs = store;
    }

    @Override
    public final Long getLong(String str, long j) {
        try {
            return Long.valueOf(PreferenceStore.getPreferences(this.prefs).getLong(str, j));
        } catch (ClassCastException e) {
            // A value stored as an int makes getLong throw ClassCastException, so it is read again
            // as an int. The default is cast to int first, so a default above Integer.MAX_VALUE
            // wraps, for example 3000000000 becomes -1294967296.
            return Long.valueOf(PreferenceStore.getPreferences(this.prefs).getInt(str, (int) j));
        }
    }

    @Override
    public final Double getDouble(String str, double d) {
        // Doubles are read back as floats, so precision drops: a default of 0.1 returns as
        // 0.10000000149011612.
        return Double.valueOf(PreferenceStore.getPreferences(this.prefs).getFloat(str, (float) d));
    }

    @Override
    public final Boolean getBoolean(String str, boolean z) {
        return Boolean.valueOf(PreferenceStore.getPreferences(this.prefs).getBoolean(str, z));
    }

    @Override
    public final String getString(String str, String str2) {
        return PreferenceStore.getPreferences(this.prefs).getString(str, str2);
    }
}
