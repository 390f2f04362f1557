/*
 * Supplies the fully qualified PlanViewModel class name that PlanViewModelKeyProvider returns.
 */
package app.plan;

public final class PlanViewModelNames {
    public static String getClassName() {
        return "com.valroto.weather.android.ui.plan.PlanViewModel";
    }

}
