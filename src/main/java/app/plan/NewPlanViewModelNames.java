/*
 * Supplies the fully qualified NewPlanViewModel class name that NewPlanViewModelKeyProvider
 * returns.
 */
package app.plan;

public final class NewPlanViewModelNames {
    public static String getClassName() {
        return "com.valroto.weather.android.ui.plan.NewPlanViewModel";
    }

}
