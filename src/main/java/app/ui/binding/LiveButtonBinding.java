/*
 * Wraps a layout that already sits in its parent, so only bind is offered. It finds the live
 * button under the FrameLayout root and fails if the button is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valroto.weather.R;

/**
 * Binding for the included live button; the button stays hidden until a live stream state arrives.
 */
public final class LiveButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton liveButton;

  public LiveButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton liveButton) {
    this.rootView = rootView;
    this.liveButton = liveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveButtonBinding bind(@NonNull View rootView) {
    int id = R.id.live_button;
    MaterialButton liveButton = ViewBindings.findChildViewById(rootView, id);
    if (liveButton == null) {
      // No binding is returned without the button, and the exception names the missing id's
      // resource. The root cast below fails if the root is not a FrameLayout.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new LiveButtonBinding((FrameLayout) rootView, liveButton);
  }
}
