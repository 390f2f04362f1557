/*
 * Filters incoming messages on a wrapped channel. A HelloMessage whose sender type matches this
 * device's own sender type, ignoring case, is dropped. Any message whose header senderID starts
 * with "android" or "ios" is dropped too. Outgoing messages pass unchanged, and each drop is
 * logged as a warning.
 */
package tv.belsario.sync.channel.extensions;

import tv.belsario.config.controller.IDUtils;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.HelloMessage;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.utils.Logger;
import tv.belsario.utils.StringUtils;

public class SenderCheckExtension extends BaseChannelExtension {

    private static final String LOG_TAG = "SenderCheckExtension";

    public SenderCheckExtension(BaseChannel extendedChannel) {
        super(extendedChannel);
    }

    @Override
    public void extent() {
        // NO-OP
    }

    @Override
    public boolean beforeReceive(SyncMessage message) {
        boolean accept;
        // The first sender-ID check that rejects replaces this text, so the warning names the
        // platform; a rejected HelloMessage keeps the generic text.
        String filterFormat = "%s: FILTERING message %s";

        String senderType = IDUtils.getMySenderType();

        // Filter out all hello messages received directly from same sender type
        if ((message instanceof HelloMessage)) {
            HelloMessage helloMessage = (HelloMessage) message;
            // A null sender type is accepted. Example: with an own type of "tv", a hello with type
            // "TV" is dropped.
            if ((helloMessage.getSenderType() != null) && (helloMessage.getSenderType().equalsIgnoreCase(senderType))) {
                accept = false;
            } else {
                accept = true;
            }
        } else {
            accept = true;
        }

        // startsWith is case-sensitive, so a sender ID beginning with "Android" passes this check.
        if ((accept) && (message.getHeader().senderID.startsWith("android"))) {
            accept = false;
            filterFormat = "%s: FILTERING message from Android %s";
        }

        // Guarded by accept, so only one reason is recorded for the log line.
        if ((accept) && (message.getHeader().senderID.startsWith("ios"))) {
            accept = false;
            filterFormat = "%s: FILTERING message from iOS %s";
        }

        if (!accept) {
            String msg = String.format(filterFormat, StringUtils.subString(LOG_TAG, 32), message);
            Logger.w(BASE_TAG, msg);
        }
        return accept;
    }
}
