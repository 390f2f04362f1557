/*
 * Binds a reading screen: a ConstraintLayout root with a toolbar and toolbar title, a TabLayout, a
 * ViewPager2 pager, and two included layouts. bind looks up six ids in order and throws on the
 * first absent one. Each include becomes a nested binding as soon as its root is found. The
 * constructor keeps the two nested bindings, the pager and the tabs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valroto.weather.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A nested binding made by LiveButtonBinding.bind from the included layout's root.
   */
  public final LiveButtonBinding liveButtonInclude;

  public final ViewPager2 pager;

  /**
   * A nested binding made by ErrorStateBinding.bind from the view under read_article_error.
   */
  public final ErrorStateBinding readArticleError;

  public final TabLayout tabLayout;

  /**
   * The toolbar and its title are taken so the parameters follow bind's lookup order; neither is
   * stored.
   */
  public ReadPagerBinding(ConstraintLayout rootView,
      LiveButtonBinding liveButtonInclude, ViewPager2 pager,
      ErrorStateBinding readArticleError,
      ConstraintLayout readToolbar, TextView readToolbarTitle,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.liveButtonInclude = liveButtonInclude;
    this.pager = pager;
    this.readArticleError = readArticleError;
    this.tabLayout = tabLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order: live-button include, pager, error include, toolbar, toolbar title, tabs. It
   * decides which id the message names when several are missing.
   */
  public static ReadPagerBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.live_button_include;
      View liveButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (liveButtonInclude == null) {
        break missingId;
      }
      // Bound only after the include is found, so a missing include is reported under its own id.
      LiveButtonBinding binding_liveButtonInclude = LiveButtonBinding.bind(liveButtonInclude);

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.read_article_error;
      View readArticleError = ViewBindings.findChildViewById(rootView, id);
      if (readArticleError == null) {
        break missingId;
      }
      // Also bound only after its root is found. A missing include therefore reports
      // read_article_error rather than one of its children.
      ErrorStateBinding binding_readArticleError = ErrorStateBinding.bind(readArticleError);

      // The toolbar and its title must both exist for binding to succeed, even though no field
      // refers to them.
      id = R.id.read_toolbar;
      ConstraintLayout readToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (readToolbar == null) {
        break missingId;
      }

      id = R.id.read_toolbar_title;
      TextView readToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ReadPagerBinding((ConstraintLayout) rootView, binding_liveButtonInclude, pager,
          binding_readArticleError, readToolbar, readToolbarTitle, tabLayout);
    }
    // Reached only through a break, with the failed id converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
