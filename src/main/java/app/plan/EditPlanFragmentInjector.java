/*
 * Lets the fragment base cast its component and inject an EditPlanFragment.
 */
package app.plan;

import com.valroto.weather.android.ui.plan.EditPlanFragment;

public interface EditPlanFragmentInjector {
    void injectEditPlanFragment(EditPlanFragment fragment);
}
