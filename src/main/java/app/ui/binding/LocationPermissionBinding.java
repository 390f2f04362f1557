/*
 * Binds a location-permission screen laid out in a ConstraintLayout and gives callers its continue
 * and skip text views. bind requires seven children: the continue and skip buttons, copy text,
 * icon, subtitle, scroll view and title. It stops at the first absent one and throws a
 * NullPointerException with its resource name. The constructor stores only the root and the two
 * buttons, so the other five views are verified but cannot be reached through the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView skipButton;

  /**
   * Eight parameters arrive in the order bind passes them. Only rootView, continueButton and
   * skipButton are assigned, and the rest are discarded once construction ends.
   */
  public LocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueButton, @NonNull TextView locationCopy,
      @NonNull ImageView locationIcon, @NonNull TextView locationSubtitle,
      @NonNull ScrollView messageScrollview, @NonNull TextView skipButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it is the ID that failed, and the
    // exception message is built from it.
    int id;
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.location_copy;
      TextView locationCopy = ViewBindings.findChildViewById(rootView, id);
      if (locationCopy == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_subtitle;
      TextView locationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubtitle == null) {
        break missingId;
      }

      id = R.id.message_scrollview;
      ScrollView messageScrollview = ViewBindings.findChildViewById(rootView, id);
      if (messageScrollview == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The title ID must match the layout's view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LocationPermissionBinding((ConstraintLayout) rootView, continueButton, locationCopy,
          locationIcon, locationSubtitle, messageScrollview, skipButton, title);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
