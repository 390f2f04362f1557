/*
 * Holds typed references to the weather-team list card: a CardView root with blurb and eyebrow
 * texts and a shapeable image. inflate builds the card from its layout and passes it to bind. bind
 * finds each child by ID and returns the holder, or throws a NullPointerException naming the first
 * ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AmericasWeatherTeamBinding implements ViewBinding {
    public final CardView rootView;

    public final TextView blurb;

    public final TextView eyebrow;

    public final ShapeableImageView image;

    public AmericasWeatherTeamBinding(
            CardView rootView,
            TextView blurb,
            TextView eyebrow,
            ShapeableImageView image) {
        this.rootView = rootView;
        this.blurb = blurb;
        this.eyebrow = eyebrow;
        this.image = image;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static AmericasWeatherTeamBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params still come from parent; the card is added to parent
        // next only when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_americas_weather_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AmericasWeatherTeamBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one leaves the block.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // child's ID, so the code after the block can name it; only a complete set reaches the
        // return.
        missingId:
        {
            id = R.id.blurb;
            TextView blurb = ViewBindings.findChildViewById(rootView, id);
            if (blurb == null) {
                break missingId;
            }

            id = R.id.eyebrow;
            TextView eyebrow = ViewBindings.findChildViewById(rootView, id);
            if (eyebrow == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Assumes the layout root is a CardView; any other root type throws ClassCastException
            // here.
            return new AmericasWeatherTeamBinding((CardView) rootView, blurb, eyebrow, image);
        }
        // Turns the numeric ID into its resource name in package:id/name form, so if blurb is
        // found but eyebrow is not, the message names eyebrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
