/*
 * Binds the precipitation tool row, whose layout root is a single TextView. inflate creates it
 * detached, optionally attaches it, and passes it to bind. bind wraps the root with no child
 * lookups, so the only failures are a null root or a root of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;

public final class PrecipToolBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final TextView textView;

  public PrecipToolBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrecipToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_precip_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrecipToolBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message "rootView"; the annotation
    // alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the layout's root is not a TextView.
    TextView textView = (TextView) rootView;

    return new PrecipToolBinding((TextView) rootView, textView);
  }
}
