/*
 * Binds an error panel with a title, a message and an action button under a ConstraintLayout root.
 * bind checks five children in order: button, image, message, title and guideline. The first one
 * absent ends the search with a NullPointerException carrying that view's resource name. Only the
 * root, the button and the two text views are kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * The image and guideline arguments are accepted but not stored. bind still requires them, so a
   * layout without either view cannot be bound.
   */
  public ErrorPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button action,
      @NonNull ImageView error, @NonNull TextView errorMessage, @NonNull TextView errorTitle,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.action = action;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // If this view is absent, the exception names the error_image ID, not the local variable
      // error.
      id = R.id.error_image;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new ErrorPanelBinding((ConstraintLayout) rootView, action, error, errorMessage,
          errorTitle, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
