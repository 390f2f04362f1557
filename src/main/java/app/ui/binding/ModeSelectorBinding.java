/*
 * Binds the mode selector row, a LinearLayout holding two TextViews with ids daily and hourly.
 * inflate creates the row detached, attaches it only when asked, and calls bind. bind looks up
 * daily and then hourly, and returns a binding exposing both or throws naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModeSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Kept public so callers can set text, state or click handling on each option without another
   * view lookup.
   */
  @NonNull
  public final TextView daily;

  @NonNull
  public final TextView hourly;

  public ModeSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView daily,
      @NonNull TextView hourly) {
    this.rootView = rootView;
    this.daily = daily;
    this.hourly = hourly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true adds the row
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_item_mode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // daily is checked before hourly, so a layout missing both reports daily.
      id = R.id.daily;
      TextView daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.hourly;
      TextView hourly = ViewBindings.findChildViewById(rootView, id);
      if (hourly == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ModeSelectorBinding((LinearLayout) rootView, daily, hourly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
