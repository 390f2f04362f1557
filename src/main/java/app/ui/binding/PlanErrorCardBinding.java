/*
 * Wraps the plan error card, a CardView containing an error icon and a title. inflate builds the
 * card from its layout and calls bind, and bind confirms both children exist before building the
 * holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

public final class PlanErrorCardBinding implements ViewBinding {
    public final CardView rootView;

    public PlanErrorCardBinding(CardView rootView, ImageView errorIcon, TextView title) {
        this.rootView = rootView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static PlanErrorCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent supplies layout params; the card is added to parent
        // only on request.
        View root = inflater.inflate(R.layout.plan_error_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlanErrorCardBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one leaves the block.
        int id;
        missingId:
        {
            // The icon is checked before the title, so with both missing the message names
            // error_icon.
            id = R.id.error_icon;
            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Assumes a CardView root; any other type throws ClassCastException.
            return new PlanErrorCardBinding((CardView) rootView, errorIcon, title);
        }
        // Only a break reaches here, so id is the missing child's ID, turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
