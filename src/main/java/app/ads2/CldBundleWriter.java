/*
 * Writes the stored cld value into a Bundle under fwd_cld, but only when that value holds at least
 * one character.
 */
package app.ads2;

import android.os.Bundle;
import android.text.TextUtils;

public final class CldBundleWriter implements DataProcessor {
    public final String cld;

    public CldBundleWriter(String cld) {
        this.cld = cld;
    }

    @Override
    public final void process(Object o) {
        Bundle bundle = (Bundle) o;
        // TextUtils.isEmpty treats null and empty alike, so in both cases the key is left unset.
        if (!TextUtils.isEmpty(this.cld)) {
            bundle.putString("fwd_cld", this.cld);
        }
    }
}
