package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the multi_day_plan_forecast_include layout. It can be loaded using
 * {@link MultiDayForecastBinding#inflate(LayoutInflater, ViewGroup, boolean)} or
 * bound to an existing hierarchy using {@link MultiDayForecastBinding#bind(View)}.
 */
public final class MultiDayForecastBinding implements ViewBinding {

  /**
   * Keeps five text views; mainContainer and the high/low container are checked but not stored.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView multiDayPlanDate;

  @NonNull
  public final TextView multiDayPlanLocation;

  @NonNull
  public final TextView multiPlanWeatherCondition;

  @NonNull
  public final TextView planWeatherHigh;

  @NonNull
  public final TextView planWeatherLow;

  public MultiDayForecastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView multiDayPlanDate, @NonNull TextView multiDayPlanLocation,
      @NonNull LinearLayout mainContainer, @NonNull TextView multiPlanWeatherCondition,
      @NonNull TextView planWeatherHigh, @NonNull LinearLayout planWeatherHighLowContainer,
      @NonNull TextView planWeatherLow) {
    this.rootView = rootView;
    this.multiDayPlanDate = multiDayPlanDate;
    this.multiDayPlanLocation = multiDayPlanLocation;
    this.multiPlanWeatherCondition = multiPlanWeatherCondition;
    this.planWeatherHigh = planWeatherHigh;
    this.planWeatherLow = planWeatherLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it, then adds it to {@code parent}
   * if {@code attachToParent} is set.
   *
   * @param inflater The layout inflater used to inflate the new hierarchy.
   * @param parent The view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated root is added to {@code parent}.
   * @return A {@link MultiDayForecastBinding} for the inflated hierarchy.
   */
  @NonNull
  public static MultiDayForecastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_day_plan_forecast_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view hierarchy to a new instance of {@link MultiDayForecastBinding}.
   * The provided root must be the root {@link LinearLayout} of the hierarchy.
   *
   * @param view The existing hierarchy to bind to.
   * @return A {@link MultiDayForecastBinding} for the specified hierarchy
   */
  @NonNull
  public static MultiDayForecastBinding bind(@NonNull View view) {
    // nextId tracks the lookup in progress so the error path can name the missing view.
    int nextId;
    missingId: {
      nextId = R.id.multi_day_plan_date;
      TextView multiDayPlanDate = ViewBindings.findChildViewById(view, nextId);
      if (multiDayPlanDate == null) {
        break missingId;
      }

      nextId = R.id.multi_day_plan_location;
      TextView multiDayPlanLocation = ViewBindings.findChildViewById(view, nextId);
      if (multiDayPlanLocation == null) {
        break missingId;
      }

      // The cast happens mid-lookup, so a non-LinearLayout root throws ClassCastException before
      // later views are checked.
      final LinearLayout root = (LinearLayout) view;
      nextId = R.id.multi_plan_weather_condition;
      TextView multiPlanWeatherCondition = ViewBindings.findChildViewById(view, nextId);
      if (multiPlanWeatherCondition == null) {
        break missingId;
      }

      nextId = R.id.plan_weather_high;
      TextView planWeatherHigh = ViewBindings.findChildViewById(view, nextId);
      if (planWeatherHigh == null) {
        break missingId;
      }

      nextId = R.id.plan_weather_high_low_container;
      // Required even though not kept; if absent, binding fails here.
      LinearLayout planWeatherHighLowContainer = ViewBindings.findChildViewById(view, nextId);
      if (planWeatherHighLowContainer == null) {
        break missingId;
      }

      nextId = R.id.plan_weather_low;
      TextView planWeatherLow = ViewBindings.findChildViewById(view, nextId);
      if (planWeatherLow == null) {
        break missingId;
      }

      // root is the same object as the cast view and is passed as mainContainer, which the
      // constructor ignores.
      return new MultiDayForecastBinding((LinearLayout) view, multiDayPlanDate, multiDayPlanLocation, root, multiPlanWeatherCondition, planWeatherHigh, planWeatherHighLowContainer, planWeatherLow);
    }
    // Only the first missing view in lookup order is reported.
    String missingId = view.getResources().getResourceName(nextId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
