/*
 * Inflates or wraps the empty-location-list row and checks that it holds a mascot image, a message
 * and a message title. inflate builds the view tree without attaching it, adds it to the parent
 * only when asked, and then hands it to bind. bind looks up each child by id and either returns a
 * binding around the root or throws, naming the first id it could not find. Only the root
 * FrameLayout is kept; the three children must exist for bind to succeed but are not stored as
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyLocationListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public EmptyLocationListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView locationMascot, @NonNull TextView message,
      @NonNull TextView messageTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params size the row while the
    // returned view stays the row root, not the parent. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_empty_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLocationListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it wanted.
    // The ids are checked in a fixed order, so if both message and message_title are absent, only
    // message is reported.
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

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new EmptyLocationListBinding((FrameLayout) rootView, locationMascot, message,
          messageTitle);
    }
    // getResourceName returns the full package:type/entry form, so the text reads like "Missing
    // required view with ID: <package>:id/message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
