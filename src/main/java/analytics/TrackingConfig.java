/*
 * Stores rsid, tracking server and an ssl flag under the name "sc", and each setter also writes
 * the value to the map.
 */
package analytics;

public class TrackingConfig extends ContextBase {
    public String rsid;
    public String trackingServer;
    public Boolean ssl;

    public TrackingConfig() {
        this(null);
    }

    public String getRsid() {
        return rsid;
    }

    public Boolean getSsl() {
        return ssl;
    }

    public String getTrackingServer() {
        return trackingServer;
    }

    public void setRsid(String rsid) {
        this.rsid = rsid;
        put("rsid", rsid, null);
    }

    /**
     * Only ssl is tagged ValueFormat.SHORT in extra; the other keys carry a null extra. A null
     * Boolean is stored as it is.
     */
    public void setSsl(Boolean ssl) {
        this.ssl = ssl;
        put("ssl", ssl, ValueFormat.SHORT);
    }

    public void setTrackingServer(String trackingServer) {
        this.trackingServer = trackingServer;
        put("tracking_server", trackingServer, null);
    }

    /**
     * Copying a source whose ssl is true yields the entry "ssl" -> Pair(true, SHORT). A null
     * source sets ssl to false and leaves the map empty.
     */
    public TrackingConfig(TrackingConfig other) {
        super("sc");
        if(other != null) {
            setRsid(other.getRsid());
            setTrackingServer(other.getTrackingServer());
            setSsl(other.getSsl());
        } else {
            rsid = "";
            trackingServer = "";
            ssl = false;
        }
    }
}
