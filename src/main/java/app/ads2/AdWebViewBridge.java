/*
 * Declares the operations an ad web view bridge offers. These cover its lifecycle (prepare, pause,
 * resume, cleanup, destroy), loading a URL, and registering or updating views and their click and
 * non-click assets. They also cover reporting touches and clicks, restoring state from a Bundle,
 * and setting listener, callback and video controller objects.
 */
package app.ads2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.b20;
import com.google.android.gms.internal.ads.e20;
import com.google.android.gms.internal.ads.f1_2;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public interface AdWebViewBridge {

    void setAdListener(f1_2 adListener);

    void prepare();

    boolean isReady();

    void refresh();

    void registerView(View view);

    void cleanup();

    void destroy();

    void pause();

    void loadUrl(String url);

    void reportTouch(View v, MotionEvent event, View adView);

    void trackView(View view, Map<String, WeakReference<View>> assets);

    /**
     * Asset maps are keyed by name and hold views through WeakReference, so passing them in does
     * not by itself keep those views reachable.
     */
    void registerAssets(View adView, Map<String, WeakReference<View>> clickViews, Map<String, WeakReference<View>> nonClickViews);

    JSONObject collectAssets(View view, Map<String, WeakReference<View>> clickViews, Map<String, WeakReference<View>> nonClickViews);

    void updateAssets(View adView, Map<String, WeakReference<View>> clickViews, Map<String, WeakReference<View>> nonClickViews, boolean useTextAds);

    void recordClick(Bundle clickBundle);

    boolean handleClickBundle(Bundle bundle);

    void updateNativeView(View adView, View nativeAdView, Map<String, WeakReference<View>> clickViews, Map<String, WeakReference<View>> nonClickViews, boolean useTextAds);

    void restoreState(Bundle savedState);

    void setAdStateCallback(b20 callback);

    void setVideoController(e20 controller);

    void registerClickHandlers(View adView, Map<String, WeakReference<View>> clickViews, Map<String, WeakReference<View>> nonClickViews, View.OnTouchListener touchListener, View.OnClickListener clickListener);

    void resume();
}
