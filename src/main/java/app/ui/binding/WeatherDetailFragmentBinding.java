/*
 * Binds the detail screen's layout. bind finds the subtitle, title and list below the LinearLayout
 * root and keeps them for the screen. There is no inflate method, so callers pass a view that is
 * already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valroto.weather.R;

/**
 * Binding for the weather detail screen: the location's two title lines above the forecast list.
 */
public final class WeatherDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView locationSubtitle;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final RecyclerView recycler;

  public WeatherDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView locationSubtitle,
      @NonNull TextView locationTitle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.locationSubtitle = locationSubtitle;
    this.locationTitle = locationTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves the id of the failing view for the
    // message.
    int id;
    missingId: {
      // The order is subtitle, title, then list. If several views are missing, only the first in
      // this order is reported.
      id = R.id.location_subtitle;
      TextView locationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubtitle == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This line is reached only when all three views are found. The constructor takes the
      // subtitle before the title, matching the field order.
      return new WeatherDetailFragmentBinding((LinearLayout) rootView, locationSubtitle, locationTitle, recycler);
    }
    // For example, a layout without the list ends here with id = R.id.recycler, so the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
