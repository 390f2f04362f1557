/*
 * Only the name changes; the channel namespace comes from HelloMessage's constructor, which runs
 * first.
 */
package tv.belsario.sync.message;

/** "olleh": the answer to a hello, carrying the answering side's id, type and video status. */
public class OllehMessage extends HelloMessage {
    public OllehMessage() {
        mName = "olleh";
    }
}
