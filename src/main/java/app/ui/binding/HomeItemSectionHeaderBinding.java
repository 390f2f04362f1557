/*
 * Wraps a heading view whose layout root is itself a TextView. inflate builds the view and hands
 * it to bind, which only checks it for null and casts it.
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
 * A home section's heading; the root is the text view.
 */
public final class HomeItemSectionHeaderBinding implements ViewBinding {
    public final TextView rootView;

    public HomeItemSectionHeaderBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static HomeItemSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the new view rather than the parent, so bind receives the
        // heading. If attachToParent is true and the parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.home_item_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeItemSectionHeaderBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new HomeItemSectionHeaderBinding((TextView) rootView);
    }
}
