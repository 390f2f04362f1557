// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.metadata.emsg;
import com.google.android.exoplayer2.metadata.Metadata;
/** A DASH/HLS event message (emsg box). */
public final class EventMessage implements Metadata.Entry {
    public final String schemeIdUri; public final byte[] messageData;
    public EventMessage(String schemeIdUri, byte[] messageData) { this.schemeIdUri = schemeIdUri; this.messageData = messageData; }
}
