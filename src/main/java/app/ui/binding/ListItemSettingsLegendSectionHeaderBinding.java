/*
 * Binds a titled section header of the legend. bind finds the title below the root FrameLayout,
 * and inflate creates the view unattached before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

/**
 * Binds a titled section header of the weather legend.
 */
public final class ListItemSettingsLegendSectionHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  public ListItemSettingsLegendSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsLegendSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the header, not the parent, the returned view. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_settings_legend_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsLegendSectionHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
    // the title must be a child view.
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      // The id's resource name goes into the message, so a missing title is reported by name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ListItemSettingsLegendSectionHeaderBinding((FrameLayout) rootView, title);
  }
}
