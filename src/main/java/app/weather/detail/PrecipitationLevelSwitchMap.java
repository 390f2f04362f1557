/*
 * Maps each PrecipitationIntensity ordinal to a case number: LIGHT is 1, MEDIUM is 2 and HEAVY is
 * 3. The table is sized to all constants, so any other intensity reads the default 0; it is filled
 * once, when the class is initialized.
 */
package app.weather.detail;

import com.valroto.weather.android.network.json.PrecipitationEvent;

public final class PrecipitationLevelSwitchMap {
  public static final int[] $SwitchMap$com$fox$weather$android$network$json$PrecipitationEvent$Level = new int[PrecipitationEvent.PrecipitationIntensity.values().length];

  static {
    $SwitchMap$com$fox$weather$android$network$json$PrecipitationEvent$Level[PrecipitationEvent.PrecipitationIntensity.LIGHT.ordinal()] = 1;
    $SwitchMap$com$fox$weather$android$network$json$PrecipitationEvent$Level[PrecipitationEvent.PrecipitationIntensity.MEDIUM.ordinal()] = 2;
    $SwitchMap$com$fox$weather$android$network$json$PrecipitationEvent$Level[PrecipitationEvent.PrecipitationIntensity.HEAVY.ordinal()] = 3;
  }
}
