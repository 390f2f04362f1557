/*
 * Wraps any view as a ViewBinding without looking up any children, exposing the same view as both
 * rootView and container.
 */
package app.ui.binding;

import android.view.View;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class SimpleViewBinding implements ViewBinding {
  public final View rootView;

  public final View container;

  public SimpleViewBinding(View rootView, View container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SimpleViewBinding bind(View view) {
    // A null view throws NullPointerException with the message "rootView", even though the
    // parameter is named view.
    Objects.requireNonNull(view, "rootView");
    return new SimpleViewBinding(view, view);
  }
}
