/*
 * Binds the list_item_settings_notification layout to a typed holder exposing its location switch.
 * inflate creates the layout unattached, optionally adds it to parent, then calls bind. bind
 * requires a switch_location child and a LinearLayoutCompat root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.valroto.weather.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SwitchMaterial switchLocation;

  public LocationSwitchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwitchMaterial switchLocation) {
    this.rootView = rootView;
    this.switchLocation = switchLocation;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps root as the layout's root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_settings_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked, so a failure always names switch_location.
    missingId: {
      id = R.id.switch_location;
      SwitchMaterial switchLocation = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here.
      return new LocationSwitchBinding((LinearLayoutCompat) rootView, switchLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
