/*
 * Gives typed access to the forecast graph row, a ConstraintLayout root that holds a LineChart
 * with id chart. inflate creates the row detached from the parent, adds it when asked, and passes
 * it to bind. bind finds the chart and builds the binding, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;
import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForecastGraphBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The LineChart found under the root by id, held so callers can configure and fill it without
   * another lookup.
   */
  @NonNull
  public final LineChart chart;

  public ForecastGraphBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent for layout params but returns the
    // row root. addView then attaches the row only when requested, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.detail_item_forecast_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      // No cast is needed because findChildViewById is generic and returns the target type. It
      // yields null when no descendant of the root has this id.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ForecastGraphBinding((ConstraintLayout) rootView, chart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
