/*
 * Static entry points that take a base player view with a playback or buffer position in
 * milliseconds, or a mute flag, and leave the view untouched.
 */
package app.player.ui;

import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

// All of these hooks are no-ops.
public final class PlayerViewUpdates {

	public static void setPlaybackPosition(FoxPlayerBaseViewUI view, long playbackPositionMs) {
	}

	public static void setBufferPosition(FoxPlayerBaseViewUI view, long bufferPositionMs) {
	}

	public static void setMuted(FoxPlayerBaseViewUI view, boolean mute) {
	}
}
