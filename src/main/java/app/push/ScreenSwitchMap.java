/*
 * Maps each StartDestination ordinal to a case number: WELCOME gives 1 and HOME gives 2, and any
 * other constant stays 0.
 */
package app.push;

import com.valroto.weather.android.StartDestination;

public final class ScreenSwitchMap {

   public static final int[] $SwitchMap$com$fox$weather$android$Screen = new int[StartDestination.values().length];

   static {
      $SwitchMap$com$fox$weather$android$Screen[StartDestination.WELCOME.ordinal()] = 1;
      $SwitchMap$com$fox$weather$android$Screen[StartDestination.HOME.ordinal()] = 2;
   }
}
