package app.plan;

import dagger.internal.Preconditions;


/**
 * Supplies the lookup key for PlanViewModel.
 */
public final class PlanViewModelKeyProvider {
    // Map key derived from the view model's class name
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(PlanViewModelNames.getClassName());
    }
}
