/*
 * Maps StandaloneVideoFragment.StreamType ordinals to case numbers: VOD gives 1 and LIVESTREAM
 * gives 2, and any other constant stays 0. The array length equals the constant count, so every
 * ordinal is a valid index.
 */
package app.watch;

import com.valroto.weather.android.ui.watch.StandaloneVideoFragment;

public final class StandaloneVideoStreamTypeSwitchMap {

    public static final int[] $SwitchMap$com$fox$weather$android$ui$watch$StandaloneVideoFragment$StreamType = new int[StandaloneVideoFragment.StreamType.values().length];

    static {
        $SwitchMap$com$fox$weather$android$ui$watch$StandaloneVideoFragment$StreamType[StandaloneVideoFragment.StreamType.VOD.ordinal()] = 1;
        $SwitchMap$com$fox$weather$android$ui$watch$StandaloneVideoFragment$StreamType[StandaloneVideoFragment.StreamType.LIVESTREAM.ordinal()] = 2;
    }
}
