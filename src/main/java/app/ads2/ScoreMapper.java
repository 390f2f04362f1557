/*
 * Function adapter that scores an input's value through ScoreSource, using a level and flag fixed
 * at construction.
 */
package app.ads2;

import com.google.android.gms.internal.ads.hh_2;

public final class ScoreMapper implements hh_2 {
    public final ScoreSource mapper;

    public ScoreMapper(ScoreSource mapper, double level, boolean enabled) {
        this.mapper = mapper;
        this.level = level;
        this.enabled = enabled;
    }

    public final double level;
    public final boolean enabled;

    @Override
    public final Object apply(Object input) {
        // Input that is not a ScoreInput throws ClassCastException; null input throws
        // NullPointerException when lv.value is read.
        ScoreInput lv = (ScoreInput) input;
        return ScoreSource.computeScore(mapper, lv.value, level, enabled);
    }
}
