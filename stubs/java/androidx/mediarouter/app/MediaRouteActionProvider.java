// Stand-in for androidx.mediarouter (not served at a usable version): the menu item's cast button, with the dialog factory it opens dialogs from.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

import androidx.core.view.ActionProvider;

public class MediaRouteActionProvider extends ActionProvider {
    public MediaRouteActionProvider(Context context) {
        super(context);
    }

    public void setDialogFactory(MediaRouteDialogFactory factory) {
    }

    @Override
    public View onCreateActionView() {
        return new MediaRouteButton(getContext());
    }
}
