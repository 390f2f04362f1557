/*
 * Keeps userId and puuid under the name "cuser", and the setters store them in the map under the
 * dotted keys "userId.id" and "puuid.id".
 */
package analytics;

public class UserIdentity extends ContextBase {
    public String userId;
    public String puuid;

    public UserIdentity() {
        this(null);
    }

    public String getUserId() {
        return userId;
    }

    public String getPuuid() {
        return puuid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        put("userId.id", userId, null);
    }

    public void setPuuid(String puuid) {
        this.puuid = puuid;
        put("puuid.id", puuid, null);
    }

    /**
     * A source is copied through both setters, which adds two entries; a null source sets both
     * fields to "" and adds none.
     */
    public UserIdentity(UserIdentity other) {
        super("cuser");
        if(other != null) {
            setUserId(other.getUserId());
            setPuuid(other.getPuuid());
        } else {
            userId = "";
            puuid = "";
        }
    }
}
