package audio.extractor;

/** Data struct pertaining to a single audio stream header. */
public final class StreamHeader {
    /**
     * Frame and sample figures are used by SeekTableMap to turn positions into times.
     */
    public final int encoding;
    public final int channelCount;
    public final int sampleRate;
    public final int bytesPerFrame;
    public final int frameCount;
    public final byte[] seekTable;

    // bitrate is accepted but not stored
    public StreamHeader(int encoding, int channelCount, int sampleRate, int bitrate,
                        int bytesPerFrame, int frameCount, byte[] seekTable) {
        this.encoding = encoding;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.bytesPerFrame = bytesPerFrame;
        this.frameCount = frameCount;
        this.seekTable = seekTable;
    }
}
