/*
 * Declares the method TimeChangeReceiverBase calls to inject a TimeChangeReceiver.
 */
package app.plan;

import com.valroto.weather.android.ui.plan.TimeChangeReceiver;

public interface TimeChangeReceiverInjector {
    void injectTimeChangeReceiver(TimeChangeReceiver broadcast);
}
