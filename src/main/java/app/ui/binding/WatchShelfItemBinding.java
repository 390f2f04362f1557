/*
 * Binds a watch-shelf card, a CardView holding image, eyebrow, description, timestamp label and
 * time badge views alongside an inner ConstraintLayout. inflate builds the card from its layout
 * and calls bind. bind checks six children in order and casts the root to CardView once. It passes
 * that same reference both as rootView and as a second constructor argument, or throws naming the
 * first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

public final class WatchShelfItemBinding implements ViewBinding {
    public final CardView rootView;

    public final TextView description;

    public final TextView eyebrow;

    public final ImageView image;

    public final TextView timestampLabel;

    public final TextView timeBadge;

    /**
     * When built by bind, the root parameter receives the same CardView as rootView.
     */
    public WatchShelfItemBinding(
            CardView rootView,
            TextView description,
            TextView eyebrow,
            ImageView image,
            CardView root,
            ConstraintLayout watchShelfItemCardLayout,
            TextView timestampLabel,
            TextView timeBadge) {
        this.rootView = rootView;
        this.description = description;
        this.eyebrow = eyebrow;
        this.image = image;
        this.timestampLabel = timestampLabel;
        this.timeBadge = timeBadge;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static WatchShelfItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent supplies layout params; the card is added only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.watch_shelf_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WatchShelfItemBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one leaves the block.
        int id;
        // Labeled block: each failed lookup breaks out with id set to the missing view's ID.
        missingId:
        {
            // IDs carry a watch_shelf_ prefix that the fields drop, and the badge uses
            // watch_time_badge, so renames must update both sides.
            id = R.id.watch_shelf_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.watch_shelf_eyebrow;
            TextView eyebrow = ViewBindings.findChildViewById(rootView, id);
            if (eyebrow == null) {
                break missingId;
            }

            id = R.id.watch_shelf_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast comes after three lookups; a root that is not a CardView throws
            // ClassCastException here, before the remaining IDs are checked.
            CardView root = (CardView) rootView;

            // The inner card layout must exist for binding to succeed.
            id = R.id.watch_shelf_item_card_layout;
            ConstraintLayout watchShelfItemCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (watchShelfItemCardLayout == null) {
                break missingId;
            }

            id = R.id.watch_shelf_timestamp_label;
            TextView timestampLabel = ViewBindings.findChildViewById(rootView, id);
            if (timestampLabel == null) {
                break missingId;
            }

            id = R.id.watch_time_badge;
            TextView timeBadge = ViewBindings.findChildViewById(rootView, id);
            if (timeBadge == null) {
                break missingId;
            }

            // root fills both the first and fifth parameters, matching the constructor's two
            // CardView slots.
            return new WatchShelfItemBinding(
                    root,
                    description,
                    eyebrow,
                    image,
                    root,
                    watchShelfItemCardLayout,
                    timestampLabel,
                    timeBadge);
        }
        // id holds the first missing child, e.g. R.id.watch_time_badge when all others were found,
        // and getResourceName turns it into the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
