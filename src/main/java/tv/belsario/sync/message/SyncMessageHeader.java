/*
 * Plain public fields; toString leaves out ssInfo, so a header prints as, for example, [abc tx=3
 * ss=s1].
 */
package tv.belsario.sync.message;

/** The "h" part of a sync message: sender id, transaction number and session. */
public class SyncMessageHeader {
    public String senderID;
    public int tx;
    public String ss;
    public String ssInfo;

    @Override
    public String toString() {
        return String.format("[%s tx=%d ss=%s]", senderID, tx, ss);
    }
}
