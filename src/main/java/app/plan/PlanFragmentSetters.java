/*
 * Stores a CompositeAnalyticsManager in a PlanFragment's analyticsManager field, so injection can
 * fill that field from outside the fragment.
 */
package app.plan;

import com.valroto.weather.android.ui.plan.PlanFragment;

import analytics.events.CompositeAnalyticsManager;

public final class PlanFragmentSetters {
    public static void setFragmentHelper(PlanFragment fragment, CompositeAnalyticsManager compositeAnalyticsManager) {
        fragment.analyticsManager = compositeAnalyticsManager;
    }

}
