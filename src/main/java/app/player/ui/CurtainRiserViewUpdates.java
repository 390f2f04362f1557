/*
 * Static entry points that take curtain position, timing with a live flag, or an enabled flag for
 * a curtain-riser view, without reading or changing the view.
 */
package app.player.ui;

import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;

// All of these hooks are no-ops.
public final class CurtainRiserViewUpdates {

	public static void setCurtainPosition(FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI view, long curtainTotalMs) {
	}

	public static void setCurtainTiming(FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI view, long curtainTotalMs, boolean isLive) {
	}

	public static void setCurtainEnabled(FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI view, boolean enabled) {
	}
}
