/*
 * Maps StandaloneVideoFragment.StreamType ordinals to case numbers: VOD gives 1 and LIVESTREAM
 * gives 2, and unlisted constants stay 0. The array is sized to the number of constants.
 */
package app.watch;

import com.valroto.weather.android.ui.watch.StandaloneVideoFragment;

public final class StreamTypeSwitchMap {

   public static final int[] $SwitchMap$com$fox$weather$android$ui$watch$WatchVideo$StreamType = new int[StandaloneVideoFragment.StreamType.values().length];

   static {
      $SwitchMap$com$fox$weather$android$ui$watch$WatchVideo$StreamType[StandaloneVideoFragment.StreamType.VOD.ordinal()] = 1;
      $SwitchMap$com$fox$weather$android$ui$watch$WatchVideo$StreamType[StandaloneVideoFragment.StreamType.LIVESTREAM.ordinal()] = 2;
   }
}
