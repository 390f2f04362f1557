// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.mediacodec;
public abstract class MediaCodecRenderer {
    public static class DecoderInitializationException extends Exception {
        public final String diagnosticInfo; public final String mimeType; public final boolean secureDecoderRequired; public final MediaCodecInfo codecInfo;
        public DecoderInitializationException(String message, String mimeType, boolean secureDecoderRequired, MediaCodecInfo codecInfo) {
            super(message); this.diagnosticInfo = null; this.mimeType = mimeType; this.secureDecoderRequired = secureDecoderRequired; this.codecInfo = codecInfo;
        }
    }
}
