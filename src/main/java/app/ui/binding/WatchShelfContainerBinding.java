/*
 * Inflates or binds a shelf container: a ConstraintLayout root holding one RecyclerView that
 * callers reach through watchShelfRecycler. inflate always builds the view detached, adds it to
 * the parent if asked, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.weather.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatchShelfContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView watchShelfRecycler;

  public WatchShelfContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView watchShelfRecycler) {
    this.rootView = rootView;
    this.watchShelfRecycler = watchShelfRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchShelfContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the new root itself. Had it attached, the returned view
    // would be parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.watch_shelf_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchShelfContainerBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before the lookup, so a wrong root type surfaces as ClassCastException. A
      // root with no watch_shelf_recycler below it reaches the missing-view NullPointerException
      // instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.watch_shelf_recycler;
      RecyclerView watchShelfRecycler = ViewBindings.findChildViewById(rootView, id);
      if (watchShelfRecycler == null) {
        break missingId;
      }

      return new WatchShelfContainerBinding((ConstraintLayout) rootView, root, watchShelfRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
