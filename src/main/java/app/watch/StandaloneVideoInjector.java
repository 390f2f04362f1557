/*
 * The contract BaseStandaloneVideoFragment calls through its component to inject the fragment's
 * fields.
 */
package app.watch;

import com.valroto.weather.android.ui.watch.StandaloneVideoFragment;

public interface StandaloneVideoInjector {
   void injectFragment(StandaloneVideoFragment standaloneVideoFragment);
}
