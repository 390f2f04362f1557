// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;

public final class EventMessage implements Metadata.Entry {
    public final byte[] messageData;
    public EventMessage(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) { this.messageData = messageData; }
}
