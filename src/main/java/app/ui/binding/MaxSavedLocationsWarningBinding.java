/*
 * Binds a list row that is a single TextView with no children to look up: inflate creates it from
 * its layout, and bind wraps the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.weather.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class MaxSavedLocationsWarningBinding implements ViewBinding {
  public final TextView rootView;

  public MaxSavedLocationsWarningBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static MaxSavedLocationsWarningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout parameters; the row is added explicitly
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_max_saved_locations_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaxSavedLocationsWarningBinding bind(View rootView) {
    // A null root throws NullPointerException with the message "rootView". A root that is not a
    // TextView then fails the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new MaxSavedLocationsWarningBinding((TextView) rootView);
  }
}
