/*
 * Binds a layout that already exists in its parent, so only bind is offered. It finds the add and
 * enable buttons under the ConstraintLayout root and throws if either one is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

/**
 * The home card with no location yet (layout locations_empty, included): add one or use the
 * device's location.
 */
public final class LocationsEmptyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button addLocationButton;

  public final Button enableLocationButton;

  public LocationsEmptyBinding(ConstraintLayout rootView, Button addLocationButton,
      Button enableLocationButton) {
    this.rootView = rootView;
    this.addLocationButton = addLocationButton;
    this.enableLocationButton = enableLocationButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LocationsEmptyBinding bind(View rootView) {
    // id tracks the lookup in progress, so breaking out of the labelled block reports exactly the
    // button that was absent.
    int id;
    missingId: {
      // The add button is checked first, so when both buttons are missing only the add button is
      // named in the error.
      id = R.id.add_location_button;
      Button addLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (addLocationButton == null) {
        break missingId;
      }
      id = R.id.enable_location_button;
      Button enableLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (enableLocationButton == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LocationsEmptyBinding((ConstraintLayout) rootView, addLocationButton,
          enableLocationButton);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
