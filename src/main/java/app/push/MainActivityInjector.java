/*
 * The contract BaseActivity uses through its component to inject MainActivity's fields.
 */
package app.push;

import com.valroto.weather.android.MainActivity;

public interface MainActivityInjector {
   void injectActivity(MainActivity activity);
}
