/*
 * Binds an overheating error screen: title and message text views and a refresh button under a
 * ConstraintLayout, plus a mascot image that must be present but is not stored. bind checks the
 * four children in a fixed order and throws a NullPointerException with the first missing view's
 * resource name. The cast of the root comes last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverheatedErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final Button refreshButton;

  /**
   * mascotOverheated serves only as a presence check made by bind. The fields cover the root, both
   * text views and the refresh button.
   */
  public OverheatedErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle,
      @NonNull ImageView mascotOverheated, @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverheatedErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // A missing mascot fails binding just as a missing button would, even though no field
      // exposes the image.
      id = R.id.mascot_overheated;
      ImageView mascotOverheated = ViewBindings.findChildViewById(rootView, id);
      if (mascotOverheated == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new OverheatedErrorBinding((ConstraintLayout) rootView, errorMessage, errorTitle,
          mascotOverheated, refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
