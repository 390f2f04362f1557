/*
 * Maps an ArrayList to a ListResult built from it, or to null when the list is empty, through one
 * shared instance.
 */
package app.ads2;

import com.google.android.gms.internal.ads.hh_2;

import java.util.ArrayList;

public final class NonEmptyListMapper implements hh_2 {
    public static final hh_2 INSTANCE = new NonEmptyListMapper();

    @Override
    public final Object apply(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // For example, an empty list yields null, while a two-element list yields a ListResult
        // built from that list.
        return arrayList.isEmpty() ? null : new ListResult(arrayList);
    }
}
