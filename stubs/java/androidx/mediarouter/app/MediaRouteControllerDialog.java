// Stand-in for androidx.mediarouter (not served at a usable version): the connected route's dialog, showing the media control view a subclass makes.
package androidx.mediarouter.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MediaRouteControllerDialog extends AlertDialog {

    public MediaRouteControllerDialog(Context context) {
        this(context, 0);
    }

    public MediaRouteControllerDialog(Context context, int theme) {
        super(context, theme);
    }

    /** The media controls shown in the dialog; none by default. */
    public View onCreateMediaControlView(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View controls = onCreateMediaControlView(savedInstanceState);
        if (controls != null) {
            setView(controls);
        }
        super.onCreate(savedInstanceState);
    }
}
