/*
 * Builds three identical lookup tables indexed by DetailMode ordinal, giving 1 for HOURLY and 2
 * for DAILY, so that a mode turns into a small case number; any other mode reads 0. The tables are
 * filled once, in the static initializer, when the class is first used.
 */
package app.weather.detail;

import com.valroto.weather.android.ui.detail.DetailMode;

public final class DetailTabSwitchMapFour {
  public static final int[] $SwitchMap$com$fox$weather$android$ui$detail$DetailTab = new int[DetailMode.values().length];
  public static final int[] $SwitchMap$com$fox$weather$android$ui$detail$DetailTab$second;
  public static final int[] $SwitchMap$com$fox$weather$android$ui$detail$DetailTab$third;

  static {
    DetailMode hourly = DetailMode.HOURLY;
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab[hourly.ordinal()] = 1;
    DetailMode daily = DetailMode.DAILY;
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab[daily.ordinal()] = 2;
    // The second and third tables are blank finals, so each must be assigned exactly once here.
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab$second = new int[DetailMode.values().length];
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab$second[hourly.ordinal()] = 1;
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab$second[daily.ordinal()] = 2;
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab$third = new int[DetailMode.values().length];
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab$third[hourly.ordinal()] = 1;
    $SwitchMap$com$fox$weather$android$ui$detail$DetailTab$third[daily.ordinal()] = 2;
  }
}
