// Stand-in for androidx.viewbinding (not served by Maven Central): the binding classes' root accessor.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
