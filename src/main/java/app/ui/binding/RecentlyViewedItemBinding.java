/*
 * Binds a recently viewed locations row whose layout root is a single TextView, so there are no
 * children to look up. inflate creates the row detached, attaches it when asked, and bind wraps
 * the root after a null check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;

public final class RecentlyViewedItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public RecentlyViewedItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlyViewedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the TextView itself; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_locations_recently_viewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyViewedItemBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    return new RecentlyViewedItemBinding((TextView) rootView);
  }
}
