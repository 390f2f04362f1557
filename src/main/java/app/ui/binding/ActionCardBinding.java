/*
 * Wraps a card layout so callers reach its action button without repeated lookups. bind requires
 * an action button, an image and a message text under the root card, throwing a
 * NullPointerException with the missing view's resource name, and only then builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button action;

  /**
   * Takes five views but keeps two. When built by bind, root is the same CardView as rootView, and
   * imageView and message are dropped after bind has confirmed they exist.
   */
  public ActionCardBinding(@NonNull CardView rootView, @NonNull Button action,
      @NonNull CardView root, @NonNull ImageView imageView, @NonNull TextView message) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was
    // searched, so the code after the block names that view.
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      final CardView root = (CardView) rootView;
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The message ID is the app's shared id name and must match the layout's view.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ActionCardBinding((CardView) rootView, action, root, imageView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
