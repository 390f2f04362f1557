/*
 * Copies a list of AdItem into a new ArrayList, skipping null entries and keeping the rest in
 * order; instance is one shared filter.
 */
package app.ads2;

import com.google.android.gms.internal.ads.hh_2;

import java.util.ArrayList;
import java.util.List;

public final class NonNullListFilter implements hh_2 {
    public static final hh_2 instance = new NonNullListFilter();

    @Override
    public final Object apply(Object object) {
        List<AdItem> list = (List<AdItem>) object;
        ArrayList<Object> arrayList = new ArrayList<Object>();
        for (AdItem item : list) {
            if (item == null) continue;
            arrayList.add(item);
        }
        return arrayList;
    }
}
