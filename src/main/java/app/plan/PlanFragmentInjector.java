/*
 * Lets the fragment base cast its component and inject a PlanFragment.
 */
package app.plan;

import com.valroto.weather.android.ui.plan.PlanFragment;

public interface PlanFragmentInjector {
    void injectPlanFragment(PlanFragment fragment);
}
