/*
 * Binds a loading overlay whose FrameLayout root is exposed both as the root and as container, and
 * which must contain the widget_loading_indicator progress indicator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.valroto.weather.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetLoadingBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout container;

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }

  public WidgetLoadingBinding(FrameLayout rootView, FrameLayout container,
      CircularProgressIndicator loadingIndicator) {
    this.rootView = rootView;
    this.container = container;
  }

  /**
   * The root is cast before any lookup, so a non-FrameLayout root throws ClassCastException
   * instead of the missing-view message.
   */
  public static WidgetLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container.
      FrameLayout container = (FrameLayout) rootView;

      // This is the only required child, so any failure in this block names
      // widget_loading_indicator.
      id = R.id.widget_loading_indicator;
      CircularProgressIndicator loadingIndicator =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice, so rootView and container are one object.
      return new WidgetLoadingBinding(container, container, loadingIndicator);
    }
    // Reached only through a break, with the id converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
