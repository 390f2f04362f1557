/*
 * Binds the saved-plans screen, a ConstraintLayout root with an ad view, an add button, a loading
 * indicator, a refresh container, a list, a title and a toolbar. Two included layouts, the live
 * button and the empty state, get their own nested bindings. Unlike the labeled-block bindings,
 * bind throws immediately at each failed check, so binding stops at the first missing ID. There is
 * no inflate method; callers pass an existing root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;
import com.ixnera.adKit.FoxNewsAdView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SavedPlansBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final FoxNewsAdView adView;
  public final ImageButton addNewPlan;
  /**
   * Nested binding for the included live button, found under the ID live_button_include.
   */
  public final LiveButtonBinding liveButton;
  public final CircularProgressIndicator loading;
  /**
   * Nested binding for the empty-state layout, exposing its inner views through this field.
   */
  public final NoSavedPlansBinding noSavedPlans;
  public final RecyclerView recycler;
  public final SwipeRefreshLayout swipeRefresh;

  public SavedPlansBinding(
      ConstraintLayout rootView,
      FoxNewsAdView adView,
      ImageButton addNewPlan,
      LiveButtonBinding liveButton,
      CircularProgressIndicator loading,
      NoSavedPlansBinding noSavedPlans,
      RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh,
      TextView title,
      ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.addNewPlan = addNewPlan;
    this.liveButton = liveButton;
    this.loading = loading;
    this.noSavedPlans = noSavedPlans;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SavedPlansBinding bind(View rootView) {
    // Assigned only on a failure path, right before the throw that uses it.
    String missingId;
    // Each step reuses id, so the resource-name lookup always matches the view just checked.
    int id = R.id.ad_view;
    FoxNewsAdView adView = ViewBindings.findChildViewById(rootView, id);
    if (adView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = R.id.add_new_plan;
    ImageButton addNewPlan = ViewBindings.findChildViewById(rootView, id);
    if (addNewPlan == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // The include's ID is live_button_include while the field is liveButton; renaming either must
    // keep this lookup in step with the layout.
    id = R.id.live_button_include;
    View liveButtonView = ViewBindings.findChildViewById(rootView, id);
    if (liveButtonView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }
    // Wrapped only after the null check, so a missing include is reported with its own ID rather
    // than failing inside the nested bind.
    LiveButtonBinding liveButton = LiveButtonBinding.bind(liveButtonView);

    id = R.id.loading;
    CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
    if (loading == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = R.id.no_saved_plans;
    View noSavedPlansView = ViewBindings.findChildViewById(rootView, id);
    if (noSavedPlansView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }
    // Same find-then-wrap step as the live button: the empty-state include must exist before its
    // nested binding is built.
    NoSavedPlansBinding noSavedPlans = NoSavedPlansBinding.bind(noSavedPlansView);

    id = R.id.recycler;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = R.id.swipe_refresh;
    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
    if (swipeRefresh == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // The title must be present for binding to succeed.
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // The toolbar must also be present; it shares the ConstraintLayout type with the root.
    id = R.id.toolbar;
    ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // Arguments must stay in constructor order; root and toolbar are both ConstraintLayouts, so
    // swapping them would still compile.
    return new SavedPlansBinding(
        (ConstraintLayout) rootView,
        adView,
        addNewPlan,
        liveButton,
        loading,
        noSavedPlans,
        recycler,
        swipeRefresh,
        title,
        toolbar);
  }
}
