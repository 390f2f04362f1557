/*
 * Binds a watch screen in a ConstraintLayout: an app bar with a player container, a loading
 * indicator, a swipe-to-refresh wrapper around a RecyclerView, a toolbar and a nested error state.
 * bind resolves the error-state child first and passes it to ErrorStateBinding.bind, so that
 * nested binding is built before any other view here is looked up. The remaining seven lookups
 * follow in order, and the first absent one ends binding with a NullPointerException naming its
 * ID. The toolbar and its title are required but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valroto.weather.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatchScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding that ErrorStateBinding.bind made from the error_content child, not
   * the child view itself.
   */
  @NonNull
  public final ErrorStateBinding errorContent;

  /**
   * The field name differs from its lookup ID, live_player_app_bar, so searching the code for one
   * will not find the other.
   */
  @NonNull
  public final AppBarLayout liveAppBar;

  @NonNull
  public final FrameLayout livePlayerContainer;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView watchRecycler;

  /**
   * watchToolbar and watchToolbarTitle are taken but not assigned, so the binding gives no access
   * to the toolbar.
   */
  public WatchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorStateBinding errorContent, @NonNull AppBarLayout liveAppBar,
      @NonNull FrameLayout livePlayerContainer, @NonNull CircularProgressIndicator loading,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView watchRecycler,
      @NonNull ConstraintLayout watchToolbar, @NonNull TextView watchToolbarTitle) {
    this.rootView = rootView;
    this.errorContent = errorContent;
    this.liveAppBar = liveAppBar;
    this.livePlayerContainer = livePlayerContainer;
    this.loading = loading;
    this.swipeRefresh = swipeRefresh;
    this.watchRecycler = watchRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_content;
      View errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }
      // Any exception from ErrorStateBinding.bind propagates from here before the later lookups
      // run.
      ErrorStateBinding binding_errorContent = ErrorStateBinding.bind(errorContent);

      id = R.id.live_player_app_bar;
      AppBarLayout liveAppBar = ViewBindings.findChildViewById(rootView, id);
      if (liveAppBar == null) {
        break missingId;
      }

      id = R.id.live_player_container;
      FrameLayout livePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.watch_recycler;
      RecyclerView watchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (watchRecycler == null) {
        break missingId;
      }

      id = R.id.watch_toolbar;
      ConstraintLayout watchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (watchToolbar == null) {
        break missingId;
      }

      id = R.id.watch_toolbar_title;
      TextView watchToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchToolbarTitle == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw error view.
      return new WatchScreenBinding((ConstraintLayout) rootView, binding_errorContent, liveAppBar,
          livePlayerContainer, loading, swipeRefresh, watchRecycler, watchToolbar, watchToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
