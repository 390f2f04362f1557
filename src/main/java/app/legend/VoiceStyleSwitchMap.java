package app.legend;

import com.valroto.weather.android.ui.settings.VoiceStyle;

public final class VoiceStyleSwitchMap {
    /**
     * Indexed by VoiceStyle ordinal; the three listed constants map to 1, 2 and 3, and any other
     * constant stays 0.
     */
    public static final int[] $SwitchMap$com$fox$weather$android$ui$settings$VoiceStyle = new int[VoiceStyle.values().length];

    static {
        $SwitchMap$com$fox$weather$android$ui$settings$VoiceStyle[VoiceStyle.StickToTheFacts.ordinal()] = 1;
        $SwitchMap$com$fox$weather$android$ui$settings$VoiceStyle[VoiceStyle.AddSomeFun.ordinal()] = 2;
        $SwitchMap$com$fox$weather$android$ui$settings$VoiceStyle[VoiceStyle.MixItUp.ordinal()] = 3;
    }
}
