/*
 * Binds one item of the widget configuration list: a ConstraintLayout with a current-location
 * icon, a selected-location icon, a label container, and title and subtitle texts. inflate builds
 * the item detached, attaches it if asked, and passes it to bind. bind checks five ids in order
 * and returns a binding that exposes four of them plus the root, or throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetConfigureItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * currentLocationIcon and locationSelectedIcon are separate ImageViews, so their visibility can
   * be set independently for each item.
   */
  @NonNull
  public final ImageView currentLocationIcon;

  @NonNull
  public final ImageView locationSelectedIcon;

  /**
   * The field names differ from their ids: subtitle comes from widget_item_subtitle and title from
   * widget_item_title. The plan location row, by contrast, uses plain subtitle and title ids.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public WidgetConfigureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView currentLocationIcon, @NonNull LinearLayout locationLabelContainer,
      @NonNull ImageView locationSelectedIcon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.currentLocationIcon = currentLocationIcon;
    this.locationSelectedIcon = locationSelectedIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the item is attached by addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_configure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is current_location_icon, location_label_container, location_selected_icon,
      // widget_item_subtitle, then widget_item_title. The first absent one is the one reported.
      id = R.id.current_location_icon;
      ImageView currentLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentLocationIcon == null) {
        break missingId;
      }

      id = R.id.location_label_container;
      // The label container must exist for bind to succeed but is passed to the constructor
      // without being stored.
      LinearLayout locationLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationLabelContainer == null) {
        break missingId;
      }

      id = R.id.location_selected_icon;
      ImageView locationSelectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationSelectedIcon == null) {
        break missingId;
      }

      id = R.id.widget_item_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.widget_item_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Argument order must match the constructor: two
      // ImageViews and two TextViews sit side by side, so a swap would compile and bind the wrong
      // views.
      return new WidgetConfigureItemBinding((ConstraintLayout) rootView, currentLocationIcon,
          locationLabelContainer, locationSelectedIcon, subtitle, title);
    }
    // The exception message ends with the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
