package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valroto.weather.R;

import t2.a_2;
import t2.b_2;

/**
 * View holder for a screen with a banner, toolbar and pull-to-refresh list.
 */
public final class BannerRecyclerBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final ImageView btnSettings;

  public final LiveButtonBinding liveButtonInclude;

  public final RecyclerView recycler;

  public final SwipeRefreshLayout swipeRefresh;

  public final ConstraintLayout toolbar;

  /**
   * banner is required by bind but not stored.
   */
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
  public ConstraintLayout b() {
    return rootView;
  }

  public static BannerRecyclerBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      // The banner must be present even though no field keeps it, so removing it makes bind throw.
      id = R.id_2.banner;
      ImageView banner = (ImageView) b_2.a(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id_2.btn_settings;
      ImageView btnSettings = (ImageView) b_2.a(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // The include is bound through LiveButtonBinding; an error inside that bind surfaces from
      // there, not here.
      id = R.id_2.live_button_include;
      View liveButtonInclude = b_2.a(rootView, id);
      if (liveButtonInclude == null) {
        break missingId;
      }
      LiveButtonBinding binding_liveButtonInclude = LiveButtonBinding.bind(liveButtonInclude);

      id = R.id_2.recycler;
      RecyclerView recycler = (RecyclerView) b_2.a(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id_2.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) b_2.a(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id_2.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new BannerRecyclerBinding((ConstraintLayout) rootView, banner, btnSettings,
          binding_liveButtonInclude, recycler, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
