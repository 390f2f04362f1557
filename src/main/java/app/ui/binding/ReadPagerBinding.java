package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valroto.weather.R;
import com.google.android.material.tabs.TabLayout;

import t2.a_2;
import t2.b_2;

/**
 * View holder for the read pager screen; included layouts are wrapped in their own bindings.
 */
public final class ReadPagerBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final LiveButtonBinding liveButtonInclude;

  public final ViewPager2 pager;

  public final NotificationMessagingThemeInjector readArticleError;

  public final TabLayout tabLayout;

  /**
   * readToolbar and readToolbarTitle are required by bind but not stored.
   */
  public ReadPagerBinding(ConstraintLayout rootView,
      LiveButtonBinding liveButtonInclude, ViewPager2 pager,
      NotificationMessagingThemeInjector readArticleError,
      ConstraintLayout readToolbar, TextView readToolbarTitle,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.liveButtonInclude = liveButtonInclude;
    this.pager = pager;
    this.readArticleError = readArticleError;
    this.tabLayout = tabLayout;
  }

  @Override
  public ConstraintLayout b() {
    return rootView;
  }

  public static ReadPagerBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      // An included layout is first found as a plain View, then bound as a whole.
      id = R.id_2.live_button_include;
      View liveButtonInclude = b_2.a(rootView, id);
      if (liveButtonInclude == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there, not through the missing-id path.
      LiveButtonBinding binding_liveButtonInclude = LiveButtonBinding.bind(liveButtonInclude);

      id = R.id_2.pager;
      ViewPager2 pager = (ViewPager2) b_2.a(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Same pattern: the included error layout is found, then handed to its own bind.
      id = R.id_2.read_article_error;
      View readArticleError = b_2.a(rootView, id);
      if (readArticleError == null) {
        break missingId;
      }
      NotificationMessagingThemeInjector binding_readArticleError = NotificationMessagingThemeInjector.bind(readArticleError);

      // The toolbar and its title must exist for bind to succeed even though no field keeps them.
      id = R.id_2.read_toolbar;
      ConstraintLayout readToolbar = (ConstraintLayout) b_2.a(rootView, id);
      if (readToolbar == null) {
        break missingId;
      }

      id = R.id_2.read_toolbar_title;
      TextView readToolbarTitle = (TextView) b_2.a(rootView, id);
      if (readToolbarTitle == null) {
        break missingId;
      }

      id = R.id_2.tab_layout;
      TabLayout tabLayout = (TabLayout) b_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ReadPagerBinding((ConstraintLayout) rootView, binding_liveButtonInclude, pager,
          binding_readArticleError, readToolbar, readToolbarTitle, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
