/*
 * Gives typed access to a saved-location pill whose layout root is a single TextView. There are no
 * child views to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valroto.weather.R;

import java.util.Objects;

/**
 * A saved location's pill; the root is the pill text view.
 */
public final class ListItemSavedLocationPillBinding implements ViewBinding {
    public final TextView rootView;

    public ListItemSavedLocationPillBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ListItemSavedLocationPillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so the pill itself reaches bind rather than the parent.
        View root = inflater.inflate(R.layout.list_item_saved_location_pill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemSavedLocationPillBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the view is not a TextView. A null view fails one
        // line earlier with the message rootView.
        return new ListItemSavedLocationPillBinding((TextView) rootView);
    }
}
