package app.watch;

import com.valroto.weather.android.ui.watch.WatchVideo;

public final class StreamTypeSwitchMap {

   /**
    * Maps stream type ordinal to switch case; VOD is 1, LIVESTREAM is 2, others stay 0.
    */
   public static final int[] $SwitchMap$com$fox$weather$android$ui$watch$WatchVideo$StreamType = new int[WatchVideo.StreamType.values().length];

   static {
      $SwitchMap$com$fox$weather$android$ui$watch$WatchVideo$StreamType[WatchVideo.StreamType.VOD.ordinal()] = 1;
      $SwitchMap$com$fox$weather$android$ui$watch$WatchVideo$StreamType[WatchVideo.StreamType.LIVESTREAM.ordinal()] = 2;
   }
}
