// Stand-in for androidx.mediarouter (not served at a usable version): makes the route controller dialog fragment the cast button opens.
package androidx.mediarouter.app;

public class MediaRouteDialogFactory {
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new MediaRouteControllerDialogFragment();
    }
}
