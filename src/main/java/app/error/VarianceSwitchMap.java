package app.error;

import kotlin.reflect.KVariance;

final public class VarianceSwitchMap {

    // Maps each Variance ordinal to its switch case index.
    public static final int[] $SwitchMap$variance$Variance = new int[KVariance.values().length];

    static {
        // Cases are numbered from 1, so any Variance ordinal not listed here keeps 0.
        $SwitchMap$variance$Variance[KVariance.INVARIANT.ordinal()] = 1;
        $SwitchMap$variance$Variance[KVariance.IN.ordinal()] = 2;
        $SwitchMap$variance$Variance[KVariance.OUT.ordinal()] = 3;
    }
}
