/*
 * Supplies the fully qualified PlanLocationViewModel class name that
 * PlanLocationViewModelKeyProvider returns.
 */
package app.plan;

public final class PlanLocationViewModelNames {
    public static String getClassName() {
        return "com.valroto.weather.android.ui.plan.PlanLocationViewModel";
    }

}
