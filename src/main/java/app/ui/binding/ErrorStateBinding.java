/*
 * Binds an error screen whose root is a ScrollView by finding its message, title, image and
 * refresh button by id, and exposes the root and the button to callers. A missing child stops bind
 * with a NullPointerException that names that child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valroto.weather.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button refreshButton;

  public ErrorStateBinding(@NonNull ScrollView rootView, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle, @NonNull ImageView mascotOverheated,
      @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order error_message, error_title, mascot_overheated, refresh_button, so if
   * two are missing only the earlier one is reported.
   */
  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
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

      // The root is cast only after all four views are found, so a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new ErrorStateBinding((ScrollView) rootView, errorMessage, errorTitle,
          mascotOverheated, refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
