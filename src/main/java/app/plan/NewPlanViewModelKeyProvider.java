package app.plan;

import keys.KeyUtil;
import providers.KeyProvider;

/**
 * Supplies the lookup key for NewPlanViewModel.
 */
public final class NewPlanViewModelKeyProvider implements KeyProvider {
    // Map key derived from the view model's class name
    public static String getKey() {
        return KeyUtil.keyFor(NewPlanViewModelNames.getClassName());
    }
}
