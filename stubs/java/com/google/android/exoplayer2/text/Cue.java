// Stand-in for ExoPlayer 2 (not served): one caption cue; only its text is kept (no layout or style).
package com.google.android.exoplayer2.text;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) { this.text = text; }
}
