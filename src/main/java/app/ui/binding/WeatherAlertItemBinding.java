/*
 * Gives typed access to four text views of the list_item_weather_alert layout: attribution, badge
 * title, expiration and overview. inflate creates the layout unattached, optionally adds it to
 * parent, and calls bind. bind requires all four ids under a LinearLayoutCompat root and otherwise
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherAlertItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView attribution;

  @NonNull
  public final TextView badgeTitle;

  @NonNull
  public final TextView expiration;

  @NonNull
  public final TextView overview;

  public WeatherAlertItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView attribution, @NonNull TextView badgeTitle, @NonNull TextView expiration,
      @NonNull TextView overview) {
    this.rootView = rootView;
    this.attribution = attribution;
    this.badgeTitle = badgeTitle;
    this.expiration = expiration;
    this.overview = overview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout itself, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_weather_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlertItemBinding bind(@NonNull View rootView) {
    int id;
    // The order attribution, badge_title, expiration, overview decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.attribution;
      // There is no explicit cast here, because findChildViewById is generic and its result type
      // is inferred from the TextView variable. A view of another type still fails with
      // ClassCastException at this assignment.
      TextView attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }

      id = R.id.badge_title;
      TextView badgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeTitle == null) {
        break missingId;
      }

      id = R.id.expiration;
      TextView expiration = ViewBindings.findChildViewById(rootView, id);
      if (expiration == null) {
        break missingId;
      }

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      return new WeatherAlertItemBinding((LinearLayoutCompat) rootView, attribution, badgeTitle,
          expiration, overview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
