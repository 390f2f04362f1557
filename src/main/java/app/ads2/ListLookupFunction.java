/*
 * Maps a name to the result of qd_2.Fa over the stored list; the constructor keeps only the list,
 * and apply casts its input to String.
 */
package app.ads2;

import com.google.android.gms.internal.ads.hh_2;

import java.util.List;

public final class ListLookupFunction implements hh_2 {
    public final List names;

    public ListLookupFunction(com.google.android.gms.internal.ads.qd_2 config, List names) {
      this.names = names;
    }

    @Override
    public final Object apply(Object name) {
      return com.google.android.gms.internal.ads.qd_2.Fa(names, (String) name);
    }
}
