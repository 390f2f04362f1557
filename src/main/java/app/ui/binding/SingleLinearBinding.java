/*
 * Binds a layout that is just one LinearLayout with no child lookups, so the root is the whole
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SingleLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SingleLinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLinearBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without this check the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleLinearBinding((LinearLayout) rootView);
  }
}
