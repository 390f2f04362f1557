/*
 * Binds a screen whose ConstraintLayout root holds a toolbar with a settings button, an included
 * live-button layout, and a RecyclerView inside a SwipeRefreshLayout. The static bind method looks
 * up each required child by id in a fixed order. If one is absent, it throws an exception naming
 * the first missing id. Otherwise it passes the views to the constructor, which stores them in
 * public final fields that callers use directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerRecyclerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView btnSettings;

  /**
   * A nested binding built by LiveButtonBinding.bind from the included layout's root, not a plain
   * view.
   */
  public final LiveButtonBinding liveButtonInclude;

  public final RecyclerView recycler;

  public final SwipeRefreshLayout swipeRefresh;

  public final ConstraintLayout toolbar;

  public BannerRecyclerBinding(ConstraintLayout rootView, ImageView banner,
      ImageView btnSettings, LiveButtonBinding liveButtonInclude,
      RecyclerView recycler, SwipeRefreshLayout swipeRefresh,
      ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.liveButtonInclude = liveButtonInclude;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in this order: banner, settings button, live-button include, recycler, swipe
   * refresh, toolbar. The banner must be present too, or binding fails before the other views are
   * checked.
   */
  public static BannerRecyclerBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.live_button_include;
      View liveButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (liveButtonInclude == null) {
        break missingId;
      }
      // The include is bound only after its root view is found, so a missing include is reported
      // under live_button_include.
      LiveButtonBinding binding_liveButtonInclude = LiveButtonBinding.bind(liveButtonInclude);

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new BannerRecyclerBinding((ConstraintLayout) rootView, banner, btnSettings,
          binding_liveButtonInclude, recycler, swipeRefresh, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:id/name" form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
