/*
 * Abstract module whose subclasses supply the g8_2 signal, the config component and the timer
 * component.
 */
package app.ads2;

public abstract class BaseAdRequest extends AdModuleBase {

    public abstract com.google.android.gms.internal.ads.g8_2 createSignal();

    public abstract AdConfigComponent createConfig();

    public abstract TimerComponent createTimer();

}
