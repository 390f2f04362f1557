/*
 * Wraps an already-inflated empty-message layout, whose root is a ConstraintLayout, after
 * confirming that it contains a mascot image, a message and a message title. bind looks up the
 * three ids in order and returns a binding that holds just the root. If any lookup fails, it
 * throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationMascot, @NonNull TextView message,
      @NonNull TextView messageTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMessageBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null jumps past the return with id left on that view, and the error
    // text below uses that id to name it.
    missingId: {
      id = R.id.location_mascot;
      ImageView locationMascot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationMascot == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new EmptyMessageBinding((ConstraintLayout) rootView, locationMascot, message,
          messageTitle);
    }
    // The resource name, for example ending in id/location_mascot, is what ends up in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
