/*
 * Binds one item of the forecast timeline: a LinearLayout holding an icon, a temperature label and
 * two time-label lines. inflate creates the item under the given parent without attaching it
 * unless asked. bind then looks up the four children by id in order and stores each in a public
 * field, so an adapter can set the icon, the temperature and both time lines directly. If any
 * child is absent, bind throws a NullPointerException naming the first missing id.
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

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForecastTimelineItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The field is named temperature but is looked up under R.id.temp, so renaming either one does
   * not change the other.
   */
  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView timeLabelLine1;

  @NonNull
  public final TextView timeLabelLine2;

  public ForecastTimelineItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView temperature, @NonNull TextView timeLabelLine1,
      @NonNull TextView timeLabelLine2) {
    this.rootView = rootView;
    this.icon = icon;
    this.temperature = temperature;
    this.timeLabelLine1 = timeLabelLine1;
    this.timeLabelLine2 = timeLabelLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached so the returned root is the item itself. Attaching happens
    // through addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_detail_forecast_timeline_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastTimelineItemBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the error names the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.time_label_line_1;
      TextView timeLabelLine1 = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelLine1 == null) {
        break missingId;
      }

      id = R.id.time_label_line_2;
      TextView timeLabelLine2 = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelLine2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the item layout, or it throws
      // ClassCastException.
      return new ForecastTimelineItemBinding((LinearLayout) rootView, icon, temperature,
          timeLabelLine1, timeLabelLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
