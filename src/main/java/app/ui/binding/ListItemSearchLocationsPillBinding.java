/*
 * Binds the search pill's inflated TextView root. inflate and bind both end in the same
 * constructor, and neither looks up any child views.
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
 * The search pill; the root is the pill text view.
 */
public final class ListItemSearchLocationsPillBinding implements ViewBinding {
    public final TextView rootView;

    public ListItemSearchLocationsPillBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * The view is added to the parent only after inflating with false, so the pill comes back
     * either way. With attachToParent true, the parent must not be null.
     */
    public static ListItemSearchLocationsPillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_search_locations_pill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemSearchLocationsPillBinding bind(View rootView) {
        // Null roots are rejected here, before the TextView cast.
        Objects.requireNonNull(rootView, "rootView");
        return new ListItemSearchLocationsPillBinding((TextView) rootView);
    }
}
