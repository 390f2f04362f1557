/*
 * Wraps an existing view whose children include a circular progress indicator and two frame
 * containers. There is no inflate, so the caller passes an already inflated view to bind. bind
 * resolves the three ids in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.valroto.weather.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final FrameLayout playerContainer;

  public LoadingBinding2(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator loading, @NonNull FrameLayout loadingContainer,
      @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding2 bind(@NonNull View rootView) {
    int id;
    // The loading indicator is looked up first, then loading_container and player_container. A
    // break from any step jumps to the throw with id still set to that step's id.
    missingId: {
      id = R.id.loading;
      CircularProgressIndicator loading = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // Both the root and each child are cast to fixed types, so a mismatch surfaces as
      // ClassCastException rather than the missing-view error.
      return new LoadingBinding2((FrameLayout) rootView, loading, loadingContainer, playerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
