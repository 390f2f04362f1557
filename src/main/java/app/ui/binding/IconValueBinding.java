/*
 * Wraps a small ConstraintLayout row made of an icon, a text label and a value text, so code can
 * fill them through fields instead of repeated lookups. bind finds the three children by id and,
 * on success, keeps all three plus the root. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView value;

  public IconValueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull MaterialTextView text, @NonNull MaterialTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before each lookup, so when a break leaves the missingId block it still names
   * the absent child. For example, with icon and text present but value missing, the message names
   * id/value.
   */
  @NonNull
  public static IconValueBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.value;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new IconValueBinding((ConstraintLayout) rootView, icon, text, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
