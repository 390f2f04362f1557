/*
 * Binds the layout that holds the saved-locations list. Only bind is offered, since the layout is
 * already in its parent, and the only child it looks up is the list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

/**
 * The home card's row of location pills (layout recycler_view, included).
 */
public final class RecyclerViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView savedLocationsRecyclerview;

  public RecyclerViewBinding(FrameLayout rootView, RecyclerView savedLocationsRecyclerview) {
    this.rootView = rootView;
    this.savedLocationsRecyclerview = savedLocationsRecyclerview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecyclerViewBinding bind(View rootView) {
    int id = R.id.saved_locations_recyclerview;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    // A missing list aborts with its resource name. Otherwise the root is cast to FrameLayout,
    // which throws if the root has another type.
    if (recycler == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new RecyclerViewBinding((FrameLayout) rootView, recycler);
  }
}
