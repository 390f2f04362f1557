/*
 * Wraps the spacer row's root view without any lookups. inflate constructs the binding directly
 * and there is no bind method, so a root of any View type is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.weather.R;

/**
 * Binds the untitled spacer between groups of the weather legend; it has no views of its own.
 */
public final class ListItemSettingsLegendEmptyHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ListItemSettingsLegendEmptyHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsLegendEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated row itself. The optional addView then attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_settings_legend_empty_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ListItemSettingsLegendEmptyHeaderBinding(root);
  }
}
