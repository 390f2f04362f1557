/*
 * Binds a plan card shown in a CardView: a title, a days-until label, a share icon, an
 * expand/collapse control and a container for forecast cells. Callers either inflate the card
 * layout, optionally attaching it to a parent, or bind an existing view. Both paths end in bind,
 * which looks up seven children in order and throws a NullPointerException naming the first
 * missing one. Every view bind checks is also stored in a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiDayPlanCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout expandCollapseContainer;

  @NonNull
  public final ImageView expandCollapseIndicator;

  @NonNull
  public final TextView expandCollapseText;

  @NonNull
  public final LinearLayout forecastCellContainer;

  @NonNull
  public final TextView planDaysUntil;

  @NonNull
  public final ImageView planShare;

  @NonNull
  public final TextView planTitle;

  public MultiDayPlanCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout expandCollapseContainer,
      @NonNull ImageView expandCollapseIndicator, @NonNull TextView expandCollapseText,
      @NonNull LinearLayout forecastCellContainer, @NonNull TextView planDaysUntil,
      @NonNull ImageView planShare, @NonNull TextView planTitle) {
    this.rootView = rootView;
    this.expandCollapseContainer = expandCollapseContainer;
    this.expandCollapseIndicator = expandCollapseIndicator;
    this.expandCollapseText = expandCollapseText;
    this.forecastCellContainer = forecastCellContainer;
    this.planDaysUntil = planDaysUntil;
    this.planShare = planShare;
    this.planTitle = planTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiDayPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the card itself rather than parent. The
    // root passed to bind must be the CardView for the cast to succeed.
    View root = inflater.inflate(R.layout.multi_day_plan_card, parent, false);
    // Passing parent to inflate still gives the card layout parameters from it. Adding the card
    // afterwards keeps the returned view pointing at the card while placing it in the same parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the card may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static MultiDayPlanCardBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share this block, and their order decides which ID is reported when
    // several are missing. For example, a card lacking both plan_share and plan_title reports
    // plan_share.
    missingId: {
      id = R.id.expand_collapse_container;
      ConstraintLayout expandCollapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseContainer == null) {
        break missingId;
      }

      id = R.id.expand_collapse_indicator;
      ImageView expandCollapseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseIndicator == null) {
        break missingId;
      }

      id = R.id.expand_collapse_text;
      TextView expandCollapseText = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseText == null) {
        break missingId;
      }

      id = R.id.forecast_cell_container;
      LinearLayout forecastCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (forecastCellContainer == null) {
        break missingId;
      }

      id = R.id.plan_days_until;
      TextView planDaysUntil = ViewBindings.findChildViewById(rootView, id);
      if (planDaysUntil == null) {
        break missingId;
      }

      id = R.id.plan_share;
      ImageView planShare = ViewBindings.findChildViewById(rootView, id);
      if (planShare == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      return new MultiDayPlanCardBinding((CardView) rootView, expandCollapseContainer,
          expandCollapseIndicator, expandCollapseText, forecastCellContainer, planDaysUntil,
          planShare, planTitle);
    }
    // The text is built from the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
