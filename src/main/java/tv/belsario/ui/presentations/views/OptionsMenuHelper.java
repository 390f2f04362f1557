/*
 * Adds one dismiss item, with id menu_item_dismiss, to the given menu; it shows in the action bar
 * when there is room.
 */
package tv.belsario.ui.presentations.views;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import tv.belsario.R;

/** The remote screen's options menu: one dismiss item. */
public final class OptionsMenuHelper {

    private OptionsMenuHelper() {
    }

    public static void populate(Activity activity, Menu menu) {
        menu.add(Menu.NONE, R.id.menu_item_dismiss, Menu.NONE, R.string.vzb_dismiss)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }
}
