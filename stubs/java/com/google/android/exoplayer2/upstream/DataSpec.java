// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.upstream;
import android.net.Uri;
public final class DataSpec {
    public final Uri uri;
    public DataSpec(Uri uri) { this.uri = uri; }
}
