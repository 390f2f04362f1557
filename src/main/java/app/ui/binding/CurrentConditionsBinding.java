/*
 * Binds the current-conditions detail item, a ConstraintLayout root with an alert badge, a nested
 * container and several text views for place, condition and temperatures. Both entry points end in
 * bind: inflate builds the view first, while callers holding an existing view call bind directly.
 * bind resolves nine children in a fixed order and returns a holder exposing them as public final
 * fields. If a child is absent, bind throws a NullPointerException carrying the resource name of
 * the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

public final class CurrentConditionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Badge container; its title text is kept in its own field rather than reached through this
     * layout.
     */
    public final LinearLayout alertBadge;

    public final TextView alertBadgeTitle;

    /**
     * A nested container found by ID below the root; the root itself is held separately in
     * rootView.
     */
    public final ConstraintLayout currentConditionContainer;

    public final TextView currentConditionLocationTitle;

    public final TextView currentConditionPhrase;

    public final TextView currentConditionTemperature;

    public final TextView currentConditionUpcomingPhrase;

    public final TextView currentConditionsHigh;

    public final TextView currentConditionsLow;

    /**
     * Stores references as given with no null checks; bind is the path that ensures each argument
     * was found before it gets here.
     */
    public CurrentConditionsBinding(
            ConstraintLayout rootView,
            LinearLayout alertBadge,
            TextView alertBadgeTitle,
            ConstraintLayout currentConditionContainer,
            TextView currentConditionLocationTitle,
            TextView currentConditionPhrase,
            TextView currentConditionTemperature,
            TextView currentConditionUpcomingPhrase,
            TextView currentConditionsHigh,
            TextView currentConditionsLow) {
        this.rootView = rootView;
        this.alertBadge = alertBadge;
        this.alertBadgeTitle = alertBadgeTitle;
        this.currentConditionContainer = currentConditionContainer;
        this.currentConditionLocationTitle = currentConditionLocationTitle;
        this.currentConditionPhrase = currentConditionPhrase;
        this.currentConditionTemperature = currentConditionTemperature;
        this.currentConditionUpcomingPhrase = currentConditionUpcomingPhrase;
        this.currentConditionsHigh = currentConditionsHigh;
        this.currentConditionsLow = currentConditionsLow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CurrentConditionsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent still provides layout params; the view is added to
        // parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.detail_item_current_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CurrentConditionsBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one leaves the block.
        int id;
        // id is reassigned before every lookup, so whichever check breaks out leaves id naming the
        // view that was missing.
        missingId:
        {
            id = R.id.alert_badge;
            // findChildViewById returns null when no view with this ID is found under rootView,
            // and that null is what triggers the break.
            LinearLayout alertBadge = ViewBindings.findChildViewById(rootView, id);
            if (alertBadge == null) {
                break missingId;
            }

            id = R.id.alert_badge_title;
            TextView alertBadgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertBadgeTitle == null) {
                break missingId;
            }

            id = R.id.current_condition_container;
            ConstraintLayout currentConditionContainer = ViewBindings.findChildViewById(rootView, id);
            if (currentConditionContainer == null) {
                break missingId;
            }

            id = R.id.current_condition_location_title;
            TextView currentConditionLocationTitle = ViewBindings.findChildViewById(rootView, id);
            if (currentConditionLocationTitle == null) {
                break missingId;
            }

            id = R.id.current_condition_phrase;
            TextView currentConditionPhrase = ViewBindings.findChildViewById(rootView, id);
            if (currentConditionPhrase == null) {
                break missingId;
            }

            id = R.id.current_condition_temperature;
            TextView currentConditionTemperature = ViewBindings.findChildViewById(rootView, id);
            if (currentConditionTemperature == null) {
                break missingId;
            }

            id = R.id.current_condition_upcoming_phrase;
            TextView currentConditionUpcomingPhrase = ViewBindings.findChildViewById(rootView, id);
            if (currentConditionUpcomingPhrase == null) {
                break missingId;
            }

            id = R.id.current_conditions_high;
            TextView currentConditionsHigh = ViewBindings.findChildViewById(rootView, id);
            if (currentConditionsHigh == null) {
                break missingId;
            }

            id = R.id.current_conditions_low;
            TextView currentConditionsLow = ViewBindings.findChildViewById(rootView, id);
            if (currentConditionsLow == null) {
                break missingId;
            }

            // Arguments follow the constructor order exactly; seven of them are TextViews, so
            // swapping two would still compile and wire the wrong view into a field.
            return new CurrentConditionsBinding(
                    (ConstraintLayout) rootView,
                    alertBadge,
                    alertBadgeTitle,
                    currentConditionContainer,
                    currentConditionLocationTitle,
                    currentConditionPhrase,
                    currentConditionTemperature,
                    currentConditionUpcomingPhrase,
                    currentConditionsHigh,
                    currentConditionsLow);
        }
        // Reached only through a break: if alert_badge exists but alert_badge_title does not, id
        // is still R.id.alert_badge_title and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
