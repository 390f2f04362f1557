/*
 * Binds a layout whose only view is an ImageView root and exposes it twice, as rootView and as
 * imageView, which are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ImageRootBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  public ImageRootBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRootBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null would be
    // returned instead of failing with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView view = (ImageView) rootView;
    return new ImageRootBinding(view, view);
  }
}
