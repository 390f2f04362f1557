/*
 * Holds id, aid and mid strings under the name "user". Each setter stores the field and a map
 * entry under the same name with a null extra.
 */
package analytics;

public class UserProfile extends ContextBase {
    public String id;
    public String aid;
    public String mid;

    public UserProfile() {
        this(null);
    }

    public String getAid() {
        return aid;
    }

    public String getMid() {
        return mid;
    }

    public String getId() {
        return id;
    }

    public void setAid(String aid) {
        this.aid = aid;
        put("aid", aid, null);
    }

    public void setMid(String mid) {
        this.mid = mid;
        put("mid", mid, null);
    }

    public void setId(String id) {
        this.id = id;
        put("id", id, null);
    }

    /**
     * A source is copied through the setters in id, aid, mid order, which adds three entries; a
     * null source assigns "" directly and leaves the map empty.
     */
    public UserProfile(UserProfile other) {
        super("user");
        if(other != null) {
            setId(other.getId());
            setAid(other.getAid());
            setMid(other.getMid());
        } else {
            this.id = "";
            this.aid = "";
            this.mid = "";
        }
    }


}
