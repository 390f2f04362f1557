package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import t2.a_2;
import t2.b_2;

/**
 * Binds an empty message layout with no inflate method. Only the root is stored; the mascot and
 * texts are checked but dropped.
 */
public final class EmptyMessageBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationMascot, @NonNull TextView message,
      @NonNull TextView messageTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout b() {
    return rootView;
  }

  @NonNull
  public static EmptyMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss and report its id. The root must be a ConstraintLayout or the
    // cast throws.
    missingId: {
      id = R.id_2.location_mascot;
      ImageView locationMascot = (ImageView) b_2.a(rootView, id);
      if (locationMascot == null) {
        break missingId;
      }

      // This id comes from a different R class than its neighbours, so the import decides which
      // resource is looked up.
      id = com.appsflyer.R.id_2.message;
      TextView message = (TextView) b_2.a(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id_2.message_title;
      TextView messageTitle = (TextView) b_2.a(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      return new EmptyMessageBinding((ConstraintLayout) rootView, locationMascot, message,
          messageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
