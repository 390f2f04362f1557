/*
 * Describes one playback event under the name "event": type, duration, playhead, id, source and
 * two timestamps. Each setter updates its field and the matching map key, so the map holds only
 * values set through setters. Instances come only from the copy constructor, since there is no
 * no-arg one.
 */
package analytics;

public class VideoEvent2 extends ContextBase {
    /**
     * Names of playback events. The type field holds a String, not one of these constants, so
     * EventType.play.name() gives "play".
     */
    public enum EventType {
        aa_start,
        aa_ad_start,
        start,
        resume,
        chapter_start,
        chapter_complete,
        chapter_skip,
        play,
        pause,
        stall,
        buffer,
        bitrate_change,
        error,
        complete,
        skip,
        end,
    }

    public String type;
    public long duration;
    public double playhead;
    public String id;
    public String source;
    /**
     * Starts at -1 for a fresh event, while ts starts at 0.
     */
    public long prevTs;
    public long ts;

    /**
     * With a source, all seven values go through the setters, so the map gets seven entries: type,
     * duration, playhead, id, source, prev_ts and ts. With null, the fields get their defaults
     * directly and the map stays empty.
     */
    public VideoEvent2(VideoEvent2 other) {
        super("event");
        if(other != null) {
            setType(other.getType());
            setDuration(other.getDuration());
            setPlayhead(other.getPlayhead());
            setId(other.getId());
            setSource(other.getSource());
            setPrevTs(other.getPrevTs());
            setTs(other.getTs());
        } else {
            type = "";
            duration = 0;
            playhead = 0.0;
            id = "";
            source = "";
            prevTs = -1;
            ts = 0;
        }
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public double getPlayhead() {
        return playhead;
    }

    public long getPrevTs() {
        return prevTs;
    }

    public String getSource() {
        return source;
    }

    public long getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        put("duration", duration, null);
    }

    public void setId(String id) {
        this.id = id;
        put("id", id, null);
    }

    public void setPlayhead(double playhead) {
        this.playhead = playhead;
        put("playhead", playhead, null);
    }

    public void setPrevTs(long prevTs) {
        this.prevTs = prevTs;
        put("prev_ts", prevTs, null);
    }

    public void setSource(String source) {
        this.source = source;
        put("source", source, null);
    }

    public void setTs(long ts) {
        this.ts = ts;
        put("ts", ts, null);
    }

    public void setType(String type) {
        this.type = type;
        put("type", type, null);
    }
}
