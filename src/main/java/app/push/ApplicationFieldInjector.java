/*
 * Stores the given HiltWorkerFactory in the application's appComponent field, replacing any value
 * already there.
 */
package app.push;

import androidx.hilt.work.HiltWorkerFactory;

import com.valroto.weather.android.FoxWeatherApplication;

public final class ApplicationFieldInjector {


   public static void inject(FoxWeatherApplication instance, HiltWorkerFactory appComponent) {
      instance.appComponent = appComponent;
   }
}
