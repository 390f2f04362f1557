/*
 * Adds a view_hierarchy bundle to an outgoing bundle, describing the hosting activity, the ad size
 * and any parent parcelables. This happens only when the live button flag is on.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

import services.AdServices;

public final class ViewHierarchyReporter implements DataProcessor {
    public final Context context;
    public final List<Parcelable> parents;
    public final AdSizeParcel adSize;

    public ViewHierarchyReporter(Context context, AdSizeParcel adSize, List<Parcelable> list) {
        this.context = context;
        this.adSize = adSize;
        this.parents = list;
    }

    @Override
    public final void process(Object obj) {
        Bundle bundle = (Bundle) obj;
        // With the flag off, the input bundle is left unchanged.
        if (LiveButtonBinding.flag.get().booleanValue()) {
            Bundle bundle2 = new Bundle();
            AdServices.get();
            bundle2.putString("activity", com.google.android.gms.ads.internal.util.l_2.A(this.context));
            Bundle bundle3 = new Bundle();
            // Width and height are nested in their own bundle under size, for example width 320
            // and height 50.
            bundle3.putInt("width", this.adSize.width);
            bundle3.putInt("height", this.adSize.height);
            bundle2.putBundle("size", bundle3);
            // When the list is empty, the parents key is left out entirely rather than written as
            // an empty array.
            if (!this.parents.isEmpty()) {
                List<Parcelable> list = this.parents;
                bundle2.putParcelableArray("parents", (Parcelable[]) list.toArray(new Parcelable[list.size()]));
            }
            bundle.putBundle("view_hierarchy", bundle2);
        }
    }
}
