/*
 * Carries a blob string and an optional location hint under the name "aam", and each setter also
 * stores its value in the inherited map.
 */
package analytics;

public class ContextHints extends ContextBase {
    public String blob;
    public Long locHint;

    public ContextHints() {
        this(null);
    }

    public String getBlob() {
        return blob;
    }

    public Long getLocHint() {
        return locHint;
    }

    public void setBlob(String blob) {
        this.blob = blob;
        put("blob", blob, null);
    }

    public void setLocHint(Long locHint) {
        this.locHint = locHint;
        put("loc_hint", locHint, null);
    }

    /**
     * A non-null source is copied through the setters, which fills "blob" and "loc_hint"; a null
     * source sets the fields directly, so the map stays empty.
     */
    public ContextHints(ContextHints other) {
        super("aam");
        if(other != null) {
            setBlob(other.getBlob());
            setLocHint(other.getLocHint());
        } else {
            blob = "";
            locHint = null;
        }
    }
}
