/*
 * Common fields of every sync message (header, type, namespace, name, param and status), plus a
 * one-line summary for logs.
 */
package tv.belsario.sync.message;



import tv.belsario.utils.StringUtils;

public abstract class SyncMessage implements ISyncMessage {
    protected String mStatus;
    protected SyncMessageHeader mHeader = new SyncMessageHeader();;
    protected String mType = "?";
    protected String mNamespace = "?";
    protected String mName ="?";
    /**
     * "NONE" marks an absent param; toString skips the param when it equals "NONE" or is null.
     */
    protected String mParam = "NONE";

    // ------------------------------------------------------------
    // Overriding methods
    // ------------------------------------------------------------

    @Override
    public String toString() {
        // Builds the header, the name padded to 8 columns and the type padded to 4. It then adds
        // "(status)" only for type "rsp", " ns=" for any type except "video", and " param=" when a
        // param is set. For a VideoInfoMessage (type "req", namespace "video") this gives the
        // header, the name, "req " and then " ns=video".
        String message = String.format("%-8s %-4s", StringUtils.subString(mName, 8), StringUtils.subString(mType, 4));
        message = String.format("%s %s", mHeader, message);

        if ("rsp".equals(mType)) {
            message = message + "(" + mStatus + ")";
        }

        if (!"video".equals(mType)) {
            message = message + " ns=" + mNamespace;
        }

        if (mParam != null && !"NONE".equals(mParam)) {
            message = message + " param=" + mParam;
        }

        return message;
    }

    // ------------------------------------------------------------
    // Implementation of ISyncMessage
    // ------------------------------------------------------------

    public String getStatus() {
        return mStatus;
    }

    public String getType() {
        return mType;
    }

    public SyncMessageHeader getHeader() { return mHeader; }
    public String getName() { return mName; }
    public String getNamespace() { return mNamespace; }
    public String getParam() { return mParam; }


    public void setHeader(SyncMessageHeader header) {
        mHeader = header;
    }
    public void setName(String name) {
        mName = name;
    }

    public void setParam(String param) {
        mParam = param;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setNamespace(String namespace) {
        mNamespace = namespace;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

}
