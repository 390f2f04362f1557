package app.error;

import variance.Variance;

final public class VarianceSwitchMap {

    // Maps each Variance ordinal to its switch case index.
    public static final int[] $SwitchMap$variance$Variance = new int[Variance.values().length];

    static {
        // Cases are numbered from 1, so any Variance ordinal not listed here keeps 0.
        $SwitchMap$variance$Variance[Variance.INVARIANT.ordinal()] = 1;
        $SwitchMap$variance$Variance[Variance.IN.ordinal()] = 2;
        $SwitchMap$variance$Variance[Variance.OUT.ordinal()] = 3;
    }
}
