/*
 * Lookup by DetailMode ordinal: HOURLY gives 1, DAILY gives 2, and any other mode reads 0; the
 * table is filled at class initialization.
 */
package app.weather.detail;

import com.valroto.weather.android.ui.detail.DetailMode;

public final class DetailTabSwitchMapThree {
  public static final int[] $SwitchMap$com$fox$weather$android$ui$detail$DetailTab = new int[DetailMode.values().length];

  static {
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab[DetailMode.HOURLY.ordinal()] = 1;
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab[DetailMode.DAILY.ordinal()] = 2;
  }
}
