/*
 * Wraps the add-location pill layout, whose root is itself a TextView, so binding needs no child
 * lookup and only checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valroto.weather.R;

import java.util.Objects;

public final class AddLocationPillBinding implements ViewBinding {
    public final TextView rootView;

    public AddLocationPillBinding(TextView rootView, TextView pill) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static AddLocationPillBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent still supplies layout params, then attaches only when
        // asked; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_add_location_pill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddLocationPillBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        // A layout whose root is not a TextView fails here with ClassCastException.
        TextView pill = (TextView) rootView;

        return new AddLocationPillBinding((TextView) rootView, pill);
    }
}
