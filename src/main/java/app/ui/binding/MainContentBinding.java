/*
 * Wraps the main content screen, a ConstraintLayout holding a current-conditions area, a forecast
 * timeline, a mode selector slot, an error panel, a loading indicator and a primary action button.
 * bind takes an already-inflated root, looks up fifteen child ids in a fixed order, and throws a
 * NullPointerException naming the first one it cannot find. Ten children plus the root are kept as
 * public fields. The error title and message, the mascot, the scroll view and the timeline
 * container must be present for bind to succeed but are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.weather.R;
import com.valroto.weather.android.recyclerview.NestedScrollableHost;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView currentConditionBackground;

  /**
   * Bound as a plain FrameLayout, so this binding knows nothing of any views placed inside it.
   */
  @NonNull
  public final FrameLayout currentConditionsContainer;

  /**
   * The error panel. Its title and message text views are checked in bind but can only be reached
   * through this container or a fresh lookup.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final LinearLayout forecastContainer;

  /**
   * The timeline list. bind also requires a NestedScrollableHost with id
   * timeline_recycler_container, which is not kept as a field.
   */
  @NonNull
  public final RecyclerView forecastTimelineRecycler;

  @NonNull
  public final CircularProgressIndicator loading;

  /**
   * Typed as a FrameLayout, so it is a slot to fill rather than the selector views themselves.
   */
  @NonNull
  public final FrameLayout modeSelectorContainer;

  /**
   * Typed as a FrameLayout, not a Button; its label is the separate primaryActionButtonText field.
   */
  @NonNull
  public final FrameLayout primaryActionButton;

  @NonNull
  public final TextView primaryActionButtonText;

  public MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton,
      @NonNull ImageView currentConditionBackground,
      @NonNull FrameLayout currentConditionsContainer, @NonNull ConstraintLayout errorContainer,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle,
      @NonNull LinearLayout forecastContainer, @NonNull RecyclerView forecastTimelineRecycler,
      @NonNull CircularProgressIndicator loading, @NonNull ImageView mascot,
      @NonNull FrameLayout modeSelectorContainer, @NonNull FrameLayout primaryActionButton,
      @NonNull TextView primaryActionButtonText, @NonNull ScrollView scrollview,
      @NonNull NestedScrollableHost timelineRecyclerContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.currentConditionBackground = currentConditionBackground;
    this.currentConditionsContainer = currentConditionsContainer;
    this.errorContainer = errorContainer;
    this.forecastContainer = forecastContainer;
    this.forecastTimelineRecycler = forecastTimelineRecycler;
    this.loading = loading;
    this.modeSelectorContainer = modeSelectorContainer;
    this.primaryActionButton = primaryActionButton;
    this.primaryActionButtonText = primaryActionButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    int id;
    // All fifteen lookups share this block, and the first null breaks out with id naming that
    // view. For example, a layout lacking both mascot and scrollview reports mascot, because
    // mascot is checked first.
    missingId: {
      id = R.id.close_button;
      // The explicit casts throw ClassCastException when a view has the right id but another type;
      // for example, primary_action_button must be a FrameLayout.
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.current_condition_background;
      ImageView currentConditionBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentConditionBackground == null) {
        break missingId;
      }

      id = R.id.current_conditions_container;
      FrameLayout currentConditionsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsContainer == null) {
        break missingId;
      }

      id = R.id.error_container;
      ConstraintLayout errorContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.forecast_container;
      LinearLayout forecastContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (forecastContainer == null) {
        break missingId;
      }

      id = R.id.forecast_timeline_recycler;
      RecyclerView forecastTimelineRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (forecastTimelineRecycler == null) {
        break missingId;
      }

      // The id loading also appears in the loading row layout. Lookups are confined to this root's
      // descendants, so the two never collide here.
      id = R.id.loading;
      CircularProgressIndicator loading = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mascot;
      ImageView mascot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mascot == null) {
        break missingId;
      }

      id = R.id.mode_selector_container;
      FrameLayout modeSelectorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (modeSelectorContainer == null) {
        break missingId;
      }

      id = R.id.primary_action_button;
      FrameLayout primaryActionButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.primary_action_button_text;
      TextView primaryActionButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButtonText == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.timeline_recycler_container;
      NestedScrollableHost timelineRecyclerContainer = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (timelineRecyclerContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top. Argument order must match the
      // constructor's parameters: several share a type, such as FrameLayout or TextView, so a swap
      // would still compile but bind the wrong views.
      return new MainContentBinding((ConstraintLayout) rootView, closeButton,
          currentConditionBackground, currentConditionsContainer, errorContainer, errorMessage,
          errorTitle, forecastContainer, forecastTimelineRecycler, loading, mascot,
          modeSelectorContainer, primaryActionButton, primaryActionButtonText, scrollview,
          timelineRecyclerContainer);
    }
    // Reports the first id that failed, in package:id/name form, inside the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
