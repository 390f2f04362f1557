// Stand-in for ExoPlayer 2 (not served): the caption cues shown at one presentation time.
package com.google.android.exoplayer2.text;

import java.util.List;

public final class CueGroup {
    public final List<Cue> cues;
    public final long presentationTimeUs;

    public CueGroup(List<Cue> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
