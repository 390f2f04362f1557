/*
 * The contract BaseWatchFragment calls through its component to inject the fragment's fields.
 */
package app.watch;

import com.valroto.weather.android.ui.watch.WatchFragment;

public interface WatchFragmentInjector {
   void injectWatchFragment(WatchFragment watchFragment);
}
