package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.valroto.weather.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import t2.a_2;
import t2.b_2;

/**
 * Holds a full-screen loading layout; the indicator is checked but not kept.
 */
public final class LoadingBinding implements a_2 {
  public final FrameLayout rootView;

  public final FrameLayout container;

  @Override
  public FrameLayout b() {
    return this.rootView;
  }

  public LoadingBinding(FrameLayout rootView, FrameLayout container,
      CircularProgressIndicator loadingIndicator) {
    this.rootView = rootView;
    this.container = container;
  }

  /**
   * The root is cast first, so a root that is not a FrameLayout throws ClassCastException before
   * the indicator is checked.
   */
  public static LoadingBinding bind(View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id_2.loading;
      CircularProgressIndicator loadingIndicator =
          (CircularProgressIndicator) b_2.a(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The same view is passed as both root and container.
      return new LoadingBinding(container, container, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
