/*
 * Binds an empty-state row: a LinearLayout root that must contain a text view with id
 * no_locations_found. inflate creates the row, and bind checks that the child is there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoLocationsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public NoLocationsBinding(LinearLayout rootView, TextView noLocationsFound) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }

  public static NoLocationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_no_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, any failure here reports no_locations_found.
   */
  public static NoLocationsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.no_locations_found;
      TextView noLocationsFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noLocationsFound == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new NoLocationsBinding((LinearLayout) rootView, noLocationsFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
