/*
 * Binds the current-location list row, a ConstraintLayout holding an icon, a drag-indicator button
 * and a name text. inflate creates the row from its layout and delegates to bind. bind checks all
 * three children in order and builds the holder. If any child is absent, it throws with the
 * resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

public final class CurrentLocationItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton dragIndicator;

    public final TextView name;

    /**
     * bind passes each argument only after its lookup succeeded, so none arrive null on that path.
     */
    public CurrentLocationItemBinding(
            ConstraintLayout rootView,
            ImageView currentLocationIcon,
            ImageButton dragIndicator,
            TextView name) {
        this.rootView = rootView;
        this.dragIndicator = dragIndicator;
        this.name = name;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CurrentLocationItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params come from parent; attaching happens below only on
        // request.
        View root = inflater.inflate(R.layout.list_item_current_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CurrentLocationItemBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one leaves the block.
        int id;
        // Labeled block: any failed lookup breaks here with id left on the missing view, skipping
        // the return.
        missingId:
        {
            // The icon is checked first, so a row missing both the icon and the name reports the
            // icon.
            id = R.id.current_location_icon;
            ImageView currentLocationIcon = ViewBindings.findChildViewById(rootView, id);
            if (currentLocationIcon == null) {
                break missingId;
            }

            id = R.id.drag_indicator;
            ImageButton dragIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dragIndicator == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a different root type throws
            // ClassCastException.
            return new CurrentLocationItemBinding(
                    (ConstraintLayout) rootView, currentLocationIcon, dragIndicator, name);
        }
        // id still holds the first ID that was not found, which getResourceName turns into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
