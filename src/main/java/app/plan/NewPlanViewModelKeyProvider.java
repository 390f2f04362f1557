package app.plan;

import dagger.internal.Preconditions;


/**
 * Supplies the lookup key for NewPlanViewModel.
 */
public final class NewPlanViewModelKeyProvider {
    // Map key derived from the view model's class name
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(NewPlanViewModelNames.getClassName());
    }
}
