package app.push;

import com.valroto.weather.android.FoxWeatherApplication;

/**
 * Writes the component into the application's public field.
 */
public final class ApplicationFieldInjector {


   public static void inject(FoxWeatherApplication instance, l1.a_2 appComponent) {
      instance.appComponent = appComponent;
   }
}
