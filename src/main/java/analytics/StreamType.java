/*
 * Holds a stream type string under the name "stream", and setType also stores it in the map as
 * "type".
 */
package analytics;

public class StreamType extends ContextBase {
    public String type;

    public StreamType() {
        this(null);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        put("type", type, null);
    }

    /**
     * A null source sets type to "" without touching the map.
     */
    public StreamType(StreamType other) {
        super("stream");
        if(other != null) {
            setType(other.getType());
        } else {
            type = "";
        }
    }
}
