/*
 * Lets the fragment base cast its component and inject a PlanLocationFragment.
 */
package app.plan;

import com.valroto.weather.android.ui.plan.PlanLocationFragment;

public interface PlanLocationFragmentInjector {
    void injectPlanLocationFragment(PlanLocationFragment fragment);
}
