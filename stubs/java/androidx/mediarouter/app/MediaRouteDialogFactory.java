// Stand-in for androidx.mediarouter (not served at a usable version): makes the route controller dialog fragment the cast button opens.
package androidx.mediarouter.app;

public class MediaRouteDialogFactory {
    private static final MediaRouteDialogFactory DEFAULT = new MediaRouteDialogFactory();

    public static MediaRouteDialogFactory getDefault() {
        return DEFAULT;
    }

    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new MediaRouteControllerDialogFragment();
    }
}
