package app.legend;

import com.valroto.weather.android.ui.settings.WeatherStyle;

public final class VoiceStyleSwitchMap {
    /**
     * Indexed by WeatherStyle ordinal; the three listed constants map to 1, 2 and 3, and any other
     * constant stays 0.
     */
    public static final int[] $SwitchMap$com$fox$weather$android$ui$settings$VoiceStyle = new int[WeatherStyle.values().length];

    static {
        $SwitchMap$com$fox$weather$android$ui$settings$VoiceStyle[WeatherStyle.StickToTheFacts.ordinal()] = 1;
        $SwitchMap$com$fox$weather$android$ui$settings$VoiceStyle[WeatherStyle.AddSomeFun.ordinal()] = 2;
        $SwitchMap$com$fox$weather$android$ui$settings$VoiceStyle[WeatherStyle.MixItUp.ordinal()] = 3;
    }
}
