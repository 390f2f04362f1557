package app.plan;

import dagger.internal.Preconditions;


/**
 * Supplies the lookup key for PlanLocationViewModel.
 */
public final class PlanLocationViewModelKeyProvider {
    // Map key derived from the view model's class name
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(PlanLocationViewModelNames.getClassName());
    }
}
