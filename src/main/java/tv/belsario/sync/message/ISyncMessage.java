/*
 * A read-only view; the message classes here set their name, and sometimes their namespace, in
 * their constructors instead.
 */
package tv.belsario.sync.message;

/** A sync protocol message: its header and its command (type, namespace, name, parameter, status). */
public interface ISyncMessage {
    SyncMessageHeader getHeader();
    String getType();
    String getNamespace();
    String getName();
    String getParam();
    String getStatus();
}
