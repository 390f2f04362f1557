/*
 * Marks a sync message as a video request by setting its namespace to "video" and its type to
 * "req" at construction.
 */
package tv.belsario.sync.message;

/** A player command (play, pause, seek, stop, exit, mute, ...); seek carries its position in param. */
public class VideoCommandMessage extends SyncMessage {
    public VideoCommandMessage() {
        mNamespace = "video";
        mType = "req";
    }
}
