/*
 * Horizontal, centred row of two equal-width buttons, cancel then confirm. Only the confirm button
 * is exposed, and setLayoutOption shows or hides cancel.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A card's action buttons: the confirm button, and with layout option 1 a cancel button beside
 * it (option 0: confirm only).
 */
public class ActionControlsView extends LinearLayout {

    private final BelsarioButton confirmActionButton;
    private final BelsarioButton cancelActionButton;

    public ActionControlsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        cancelActionButton = new BelsarioButton(context);
        confirmActionButton = new BelsarioButton(context);
        // Zero width with weight 1 splits the row evenly; when cancel is GONE, confirm takes the
        // full width.
        addView(cancelActionButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(confirmActionButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setLayoutOption(0);
    }

    public void setLayoutOption(int option) {
        // Any option other than 1 hides cancel.
        cancelActionButton.setVisibility(option == 1 ? VISIBLE : GONE);
    }

    public Button getConfirmActionButton() {
        return confirmActionButton;
    }
}
