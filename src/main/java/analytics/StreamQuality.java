/*
 * Records bitrate, frame rate, dropped frames and startup time under the name "stream". Each
 * setter stores the field and adds a map entry under a snake_case key.
 */
package analytics;

public class StreamQuality extends ContextBase {
    public long bitrate;
    public double fps;
    public long droppedFrames;
    public long startupTime;
    /**
     * Kept only as a field: it has no setter and no map entry, so it never appears in getData().
     */
    public boolean enabled;

    public StreamQuality() {
        this(null);
    }

    public long getBitrate() {
        return bitrate;
    }

    public long getDroppedFrames() {
        return droppedFrames;
    }

    public double getFps() {
        return fps;
    }

    public long getStartupTime() {
        return startupTime;
    }

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
        put("bitrate", bitrate, null);
    }

    public void setDroppedFrames(long droppedFrames) {
        this.droppedFrames = droppedFrames;
        put("dropped_frames", droppedFrames, null);
    }

    public void setFps(double fps) {
        this.fps = fps;
        put("fps", fps, null);
    }

    public void setStartupTime(long startupTime) {
        this.startupTime = startupTime;
        put("startup_time", startupTime, null);
    }

    /**
     * With a source, the four measures go through their setters, so the map gains four entries,
     * and enabled is copied directly. With null, every field is zero or false and the map stays
     * empty.
     */
    public StreamQuality(StreamQuality other) {
        super("stream");
        if(other != null) {
            setBitrate(other.getBitrate());
            setFps(other.getFps());
            setDroppedFrames(other.getDroppedFrames());
            setStartupTime(other.getStartupTime());
            enabled = other.enabled;
        } else {
            bitrate = 0;
            fps = 0.0;
            droppedFrames = 0;
            startupTime = 0;
            enabled = false;
        }
    }
}
