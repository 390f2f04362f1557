package app.ads2;

/**
 * Updates the owner and reloads the web view when visibility changes.
 */
public final class VisibilityChangeListener implements VisibilityListener {
	public final AdOwner owner;
	public final AdWebView webView;

	public VisibilityChangeListener(AdOwner owner, AdWebView webView) {
		this.owner = owner;
		this.webView = webView;
	}

	/**
	 * The order is: update the owner, then reload the view, then notify the size info. The
	 * visibility value is not used.
	 */
	@Override
	public final void onVisibilityChanged(boolean visible) {
		AdOwner owner = this.owner;
		AdWebView webView = this.webView;
		owner.update();
		webView.reload();
		webView.getAdSizeInfo().notifyVisible();
	}

}
