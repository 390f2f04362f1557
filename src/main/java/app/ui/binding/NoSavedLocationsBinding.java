/*
 * Binds a notice row that is one TextView with no child lookups: inflate creates it from its
 * layout, and bind wraps the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.weather.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class NoSavedLocationsBinding implements ViewBinding {
  public final TextView rootView;

  public NoSavedLocationsBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static NoSavedLocationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout parameters, then added when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_no_saved_locations_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoSavedLocationsBinding bind(View rootView) {
    // A null root throws NullPointerException with the message "rootView". A non-TextView root
    // then fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new NoSavedLocationsBinding((TextView) rootView);
  }
}
