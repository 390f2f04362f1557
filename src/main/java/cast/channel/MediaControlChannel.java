/*
 * A channel bound to one namespace that sends text messages and obtains request ids through a zzat
 * sink. Without a sink, both operations log an error instead of throwing: sending drops the
 * message, and id generation returns 0.
 */
package cast.channel;

import android.text.TextUtils;

import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.zzat;

public class MediaControlChannel {
    public final Logger logger;
    public zzat sink;
    public final String namespace;

    public MediaControlChannel(String namespace, String mediaSessionId, String contentId) {
        CastUtils.throwIfInvalidNamespace(namespace);
        this.namespace = namespace;
        this.logger = new Logger("MediaControlChannel");
        // When the media session id is non-empty it becomes the log prefix, so entries read like
        // "[id] message".
        if (!TextUtils.isEmpty(mediaSessionId)) {
            this.logger.setTagPrefix(mediaSessionId);
        }
    }

    public final void setSink(zzat sink) {
        this.sink = sink;
        // Clearing the sink with null triggers onSinkDisconnected; setting a non-null sink does
        // not.
        if (this.sink == null) {
            this.onSinkDisconnected();
        }
    }

    public void onSinkDisconnected(){
      throw null;
    }

    public final void sendTextMessage(String msg, long requestId, String sessionId) throws IllegalStateException {
        if (this.sink == null) {
            this.logger.error("Attempt to send text message without a sink");
            return;
        }
        this.sink.zzb(this.namespace, msg, requestId, null);
    }

    public final long generateRequestId() {
        if (this.sink == null) {
            this.logger.error("Attempt to generate requestId without a sink");
            return 0L;
        }
        return this.sink.zza();
    }

    public final String getNamespace() {
        return this.namespace;
    }
}
