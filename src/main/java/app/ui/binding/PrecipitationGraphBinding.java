/*
 * Gives typed access to the precipitation graph row, a ConstraintLayout that holds a LineChart
 * with id chart. inflate creates the row without attaching it, adds it to the parent only when
 * asked, and calls bind. bind finds the chart and returns the binding, or throws a
 * NullPointerException naming the missing id.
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

public final class PrecipitationGraphBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id under the root and stored so callers can set data and styling on the chart
   * directly.
   */
  @NonNull
  public final LineChart chart;

  public PrecipitationGraphBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrecipitationGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.detail_item_precipitation_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrecipitationGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      // findChildViewById is generic, so the result is typed as LineChart without a cast, and it
      // is null when no descendant has this id.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PrecipitationGraphBinding((ConstraintLayout) rootView, chart);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
