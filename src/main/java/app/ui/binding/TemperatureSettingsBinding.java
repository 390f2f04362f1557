/*
 * Binds an already inflated screen with two radio buttons in a radio group, a back image and a
 * title text view, exposing the back image and the group. There is no inflate method, so the
 * caller inflates the view and passes it to bind. bind requires all five ids and a
 * ConstraintLayout root, and otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TemperatureSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the back parameter, which bind finds under the id back.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RadioGroup temperatureTypeGroup;

  public TemperatureSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton actualRadio, @NonNull ImageView back,
      @NonNull RadioButton feelsLikeRadio, @NonNull RadioGroup temperatureTypeGroup,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = back;
    this.temperatureTypeGroup = temperatureTypeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run actual_radio, back, feels_like_radio, temperature_type_group, title. A break at
    // any step leaves id at that step, so the message names the first missing view in this order.
    missingId: {
      id = R.id.actual_radio;
      RadioButton actualRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (actualRadio == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.feels_like_radio;
      RadioButton feelsLikeRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeRadio == null) {
        break missingId;
      }

      id = R.id.temperature_type_group;
      RadioGroup temperatureTypeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (temperatureTypeGroup == null) {
        break missingId;
      }

      // title is the last check, so the return below runs only when every lookup has succeeded.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TemperatureSettingsBinding((ConstraintLayout) rootView, actualRadio, back,
          feelsLikeRadio, temperatureTypeGroup, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
