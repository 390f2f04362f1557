/*
 * Gives typed access to the views of the hourly_widget_configure layout. The one-argument inflate
 * forwards to the three-argument one with no parent. That method inflates the layout detached,
 * optionally adds it to the parent and passes the root to bind. bind looks up each required child
 * by id and wraps included sub-layouts in their own bindings. It either returns a filled instance
 * or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HourlyWidgetConfigureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyMessageBinding emptyWidget;

  @NonNull
  public final Button widgetCreateButton;

  @NonNull
  public final ErrorPanelBinding widgetError;

  @NonNull
  public final WidgetLoadingBinding loadingFullscreen;

  @NonNull
  public final RecyclerView widgetRecycler;

  public HourlyWidgetConfigureBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyMessageBinding emptyWidget, @NonNull SimpleViewBinding widgetConfigureBorder,
      @NonNull TextView widgetConfigureSubtitle, @NonNull TextView widgetConfigureTitle,
      @NonNull Button widgetCreateButton, @NonNull ErrorPanelBinding widgetError,
      @NonNull WidgetLoadingBinding loadingFullscreen, @NonNull RecyclerView widgetRecycler) {
    this.rootView = rootView;
    this.emptyWidget = emptyWidget;
    this.widgetCreateButton = widgetCreateButton;
    this.widgetError = widgetError;
    this.loadingFullscreen = loadingFullscreen;
    this.widgetRecycler = widgetRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root instead of the
    // parent. Attaching is done by addView, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hourly_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyWidgetConfigureBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and the return is
    // reached only when all eight ids resolve. The fixed order decides the message: with both
    // empty_widget and widget_recycler absent, empty_widget is named.
    missingId: {
      id = R.id.empty_widget;
      View emptyWidget = ViewBindings.findChildViewById(rootView, id);
      if (emptyWidget == null) {
        break missingId;
      }
      // Binding the included layout runs its own lookups, so a missing id inside it is reported
      // before any later id here is checked.
      EmptyMessageBinding bindingEmptyWidget = EmptyMessageBinding.bind(emptyWidget);

      id = R.id.widget_configure_border;
      View widgetConfigureBorder = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureBorder == null) {
        break missingId;
      }
      SimpleViewBinding bindingWidgetConfigureBorder = SimpleViewBinding.bind(widgetConfigureBorder);

      id = R.id.widget_configure_subtitle;
      TextView widgetConfigureSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureSubtitle == null) {
        break missingId;
      }

      id = R.id.widget_configure_title;
      TextView widgetConfigureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureTitle == null) {
        break missingId;
      }

      id = R.id.widget_create_button;
      Button widgetCreateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (widgetCreateButton == null) {
        break missingId;
      }

      id = R.id.widget_error;
      View widgetError = ViewBindings.findChildViewById(rootView, id);
      if (widgetError == null) {
        break missingId;
      }
      ErrorPanelBinding bindingWidgetError = ErrorPanelBinding.bind(widgetError);

      id = R.id.widget_loading_fullscreen;
      View widgetLoadingFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (widgetLoadingFullscreen == null) {
        break missingId;
      }
      WidgetLoadingBinding bindingWidgetLoadingFullscreen = WidgetLoadingBinding.bind(widgetLoadingFullscreen);

      id = R.id.widget_recycler;
      RecyclerView widgetRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (widgetRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException on a root of
      // another type.
      return new HourlyWidgetConfigureBinding((ConstraintLayout) rootView, bindingEmptyWidget,
          bindingWidgetConfigureBorder, widgetConfigureSubtitle, widgetConfigureTitle,
          widgetCreateButton, bindingWidgetError, bindingWidgetLoadingFullscreen, widgetRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
