/*
 * The contract for injecting dependencies into FoxWeatherApplication; GeneratedApplication calls
 * it from onCreate.
 */
package app.push;

import com.valroto.weather.android.FoxWeatherApplication;

public interface ApplicationInjector {
   void injectApplication(FoxWeatherApplication application);
}
