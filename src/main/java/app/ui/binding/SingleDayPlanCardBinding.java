/*
 * Holds typed references to the views of the single_day_plan_card layout: text fields, a share
 * image, card containers and three included detail sub-layouts. inflate creates the layout
 * unattached, optionally adds it to parent and calls bind. bind runs sixteen lookups in a fixed
 * order and wraps the three included layouts in their own bindings. It returns a filled instance
 * only if every id resolves, and otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleDayPlanCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout cardviewContainer;

  /**
   * Binding for the included daylight_container layout, so its own children are reached through
   * this object rather than as direct fields.
   */
  @NonNull
  public final DetailRowBinding daylightContainer;

  @NonNull
  public final TextView planDate;

  @NonNull
  public final TextView planDaysUntil;

  @NonNull
  public final TextView planLocation;

  @NonNull
  public final ImageView planShare;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView planWeatherCondition;

  @NonNull
  public final TextView planWeatherHigh;

  @NonNull
  public final TextView planWeatherLow;

  /**
   * sunriseContainer and sunsetContainer share the DetailCopyBinding type, so one sub-layout type
   * is bound twice, each from the view found under its own id.
   */
  @NonNull
  public final DetailCopyBinding sunriseContainer;

  @NonNull
  public final DetailCopyBinding sunsetContainer;

  /**
   * Takes the views in the same order bind resolves them, and the nested bindings must already be
   * bound to their included layouts.
   */
  public SingleDayPlanCardBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardContainer, @NonNull LinearLayout cardviewContainer,
      @NonNull DetailRowBinding daylightContainer, @NonNull TextView planDate,
      @NonNull TextView planDaysUntil, @NonNull TextView planLocation,
      @NonNull ImageView planShare, @NonNull ConstraintLayout planSummaryContainer,
      @NonNull LinearLayout planSummaryCopy, @NonNull TextView planTitle,
      @NonNull TextView planWeatherCondition, @NonNull TextView planWeatherHigh,
      @NonNull LinearLayout planWeatherHighLowContainer, @NonNull TextView planWeatherLow,
      @NonNull DetailCopyBinding sunriseContainer, @NonNull DetailCopyBinding sunsetContainer) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardviewContainer = cardviewContainer;
    this.daylightContainer = daylightContainer;
    this.planDate = planDate;
    this.planDaysUntil = planDaysUntil;
    this.planLocation = planLocation;
    this.planShare = planShare;
    this.planTitle = planTitle;
    this.planWeatherCondition = planWeatherCondition;
    this.planWeatherHigh = planWeatherHigh;
    this.planWeatherLow = planWeatherLow;
    this.sunriseContainer = sunriseContainer;
    this.sunsetContainer = sunsetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDayPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card's own root, which bind expects. addView
    // attaches it afterwards and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.single_day_plan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDayPlanCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // Every step either continues or breaks out of this block to the throw. The order sets which
    // id is reported, so with plan_title and sunset_container both missing, plan_title is named.
    missingId: {
      id = R.id.card_container;
      CardView cardContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardview_container;
      LinearLayout cardviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardviewContainer == null) {
        break missingId;
      }

      id = R.id.daylight_container;
      View daylightContainer = ViewBindings.findChildViewById(rootView, id);
      if (daylightContainer == null) {
        break missingId;
      }
      // Binding the included layout right after finding it means a missing id inside
      // daylight_container is reported before plan_date and the later ids here are checked.
      DetailRowBinding bindingDaylightContainer = DetailRowBinding.bind(daylightContainer);

      id = R.id.plan_date;
      TextView planDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planDate == null) {
        break missingId;
      }

      id = R.id.plan_days_until;
      TextView planDaysUntil = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planDaysUntil == null) {
        break missingId;
      }

      id = R.id.plan_location;
      TextView planLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planLocation == null) {
        break missingId;
      }

      id = R.id.plan_share;
      ImageView planShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planShare == null) {
        break missingId;
      }

      id = R.id.plan_summary_container;
      // Casts assume each id's view type, so a view of another type under plan_summary_container
      // fails with ClassCastException, not the missing-view message.
      ConstraintLayout planSummaryContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (planSummaryContainer == null) {
        break missingId;
      }

      id = R.id.plan_summary_copy;
      LinearLayout planSummaryCopy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (planSummaryCopy == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.plan_weather_condition;
      TextView planWeatherCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planWeatherCondition == null) {
        break missingId;
      }

      id = R.id.plan_weather_high;
      TextView planWeatherHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planWeatherHigh == null) {
        break missingId;
      }

      id = R.id.plan_weather_high_low_container;
      LinearLayout planWeatherHighLowContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (planWeatherHighLowContainer == null) {
        break missingId;
      }

      id = R.id.plan_weather_low;
      TextView planWeatherLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planWeatherLow == null) {
        break missingId;
      }

      id = R.id.sunrise_container;
      View sunriseContainer = ViewBindings.findChildViewById(rootView, id);
      if (sunriseContainer == null) {
        break missingId;
      }
      DetailCopyBinding bindingSunriseContainer = DetailCopyBinding.bind(sunriseContainer);

      id = R.id.sunset_container;
      View sunsetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sunsetContainer == null) {
        break missingId;
      }
      // sunset_container is the last lookup, so reaching the return below means all sixteen views
      // were found.
      DetailCopyBinding bindingSunsetContainer = DetailCopyBinding.bind(sunsetContainer);

      // The root is cast to FrameLayout, so bind only succeeds on a root of that type.
      return new SingleDayPlanCardBinding((FrameLayout) rootView, cardContainer, cardviewContainer,
          bindingDaylightContainer, planDate, planDaysUntil, planLocation, planShare,
          planSummaryContainer, planSummaryCopy, planTitle, planWeatherCondition, planWeatherHigh,
          planWeatherHighLowContainer, planWeatherLow, bindingSunriseContainer,
          bindingSunsetContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
