/*
 * Binds a row layout that pairs an icon with a nested label/value row. bind finds the nested row's
 * root and hands it to DetailRowBinding.bind, so that row's own children are checked in turn, then
 * finds the icon. Any missing view stops binding with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCopyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DetailRowBinding detailCopy;

  @NonNull
  public final ImageView detailIcon;

  public DetailCopyBinding(@NonNull LinearLayout rootView, @NonNull DetailRowBinding detailCopy,
      @NonNull ImageView detailIcon) {
    this.rootView = rootView;
    this.detailCopy = detailCopy;
    this.detailIcon = detailIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCopyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_copy;
      View detailCopy = ViewBindings.findChildViewById(rootView, id);
      if (detailCopy == null) {
        break missingId;
      }
      // Runs before the icon lookup, so a nested row missing its label or value throws from
      // DetailRowBinding.bind with that inner ID rather than reaching the icon check.
      DetailRowBinding binding_detailCopy = DetailRowBinding.bind(detailCopy);

      id = R.id.detail_icon;
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      return new DetailCopyBinding((LinearLayout) rootView, binding_detailCopy, detailIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
