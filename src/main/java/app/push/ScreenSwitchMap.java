package app.push;

import com.valroto.weather.android.Screen;

public final class ScreenSwitchMap {

   /**
    * Maps enum ordinal to a switch case number; 0 means no case.
    */
   public static final int[] $SwitchMap$com$fox$weather$android$Screen = new int[Screen.values().length];

   static {
      $SwitchMap$com$fox$weather$android$Screen[Screen.WELCOME.ordinal()] = 1;
      $SwitchMap$com$fox$weather$android$Screen[Screen.HOME.ordinal()] = 2;
   }
}
