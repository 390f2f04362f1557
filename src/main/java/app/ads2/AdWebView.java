/*
 * Joins the container, event, message, overlay, layout, client, context, visibility, scroll,
 * touch, click, lifecycle and load host contracts into one type, so ad code can drive a web-based
 * ad through a single reference. It also exposes Android view and WebView plumbing such as
 * clients, loading, measuring, and touch and click listeners. On top of that it offers
 * string-keyed message listeners, two overlay slots and state queries like isDestroyed, isPaused
 * and isLoaded.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.overlay.a_2;
import com.google.android.gms.internal.ads.if__2;
import com.google.android.gms.internal.ads.jf_2;
import com.google.android.gms.internal.ads.o7_2;

import common.ValueSupplier;
import runtime.AdContainer;
import runtime.HostInfo;
import wrapper.ObjectHandle;

/**
 * A web view used to display ads.
 */
public interface AdWebView extends AdContainer, EventReceiver, MessageReceiver, OverlayHost, LayoutHost, ClientHost,
		ContextHost, VisibilityHost, ScrollHost, TouchHost, ClickHost, LifecycleHost, LoadHost {
	void clear();

	void setAdInfo(AdInfo adContext);

	/**
	 * Counterpart of getOverlay; the close overlay has its own separate setter and getter further
	 * down.
	 */
	void setOverlay(a_2 overlay);

	void stopLoading();

	void resetState();

	void recordImpression();

	a_2 getOverlay();

	boolean handleFlag(boolean hasAdsEnabled, int adsEnabled);

	void setFlag(boolean flag);

	void notifyEvent(String type, String mimetype, String stream);

	void setContext(Context context);

	a_2 getCloseOverlay();

	AdSizeInfo getAdSizeInfo();

	AdInfo getAdInfo();

	AdFormat getAdFormat();

	void reload();

	void setVisible(boolean visibility);

	void setClient(AdClient client);

	void setListener(StateListener listener);

	void onClose();

	boolean isClosed();

	Context getActivityContext();

	void setFrame(ObjectHandle frame);

	boolean isDestroyed();

	void setAdFormat(AdFormat format);

	ObjectHandle getFrame();

	/**
	 * Members marked Override restate methods of the extended host interfaces, so a caller holding
	 * an AdWebView reaches them without casting.
	 */
	@Override
	VersionParcel getVersionInfo();

	void onNavigated();

	boolean isReady();

	@Override
	Activity getActivity();

	boolean isInitialized();

	@Override
	void setAdState(o7_2 adState);

	void destroy();

	@Override
	void putComponent(String str, ViewComponent component);

	@Override
	Context getContext();

	/**
	 * These accessors share the signatures of the android.view.View methods with the same names,
	 * letting callers size and place the ad through this interface.
	 */
	int getHeight();

	ViewGroup.LayoutParams getLayoutParams();

	void getLocationOnScreen(int[] location);

	ViewParent getParent();

	@Override
	View getView();

	int getWidth();

	void measure(int i, int i2);

	boolean isLoaded();

	@Override
	o7_2 getAdState();

	@Override
	AdClient getClient();

	@Override
	jf_2 getResponseConfig();

	@Override
	HostInfo getHostInfo();

	@Override
	com.google.android.gms.internal.ads.zn_2 getController();

	void onResume();

	void onPause();

	/**
	 * Registers a ValueSupplier of a listener under a path string, instead of a listener instance
	 * as addListener does.
	 */
	void addListenerSupplier(String str, ValueSupplier<MessageListener<? super AdWebView>> supplier);

	void removeListener(String str, MessageListener<? super AdWebView> listener);

	boolean isPaused();

	void loadData(String str, String str2, String str3);

	void loadDataWithBaseURL(String str, String str2, String str3, String str4, String str5);

	void loadUrl(String str);

	@Override
	ViewSettings getSettings();

	@Override
	if__2 getConfiguration();

	void setRequestedOrientation(int orientation);

	void setAttached(boolean attached);

	void setWebViewClient(WebViewClient webViewClient);

	WebViewClient getWebViewClient();

	WebView getWebView();

	/**
	 * ActiveViewController calls this with "/updateActiveView" and "/untrackActiveViewUnit", and
	 * later passes the same handler instances to removeListener to unbind them.
	 */
	void addListener(String str, MessageListener<? super AdWebView> listener);

	void setWebChromeClient(WebChromeClient client);

	/**
	 * Takes values of the same types that getConfiguration and getResponseConfig return.
	 */
	void loadAdWithConfig(if__2 adApi, jf_2 adInternal);

	void setOnTouchListener(View.OnTouchListener onTouchListener);

	void setOnClickListener(View.OnClickListener onClickListener);

	String getUniqueId();

	void setTouchEnabled(boolean touchEnabled);

	void setScrollPosition(int newPosition);

	void setLoading(boolean finishedLoading);

	@Override
	void setBackgroundColor(int color);

	void setCloseOverlay(a_2 overlay);

	void onAdShown();
}
