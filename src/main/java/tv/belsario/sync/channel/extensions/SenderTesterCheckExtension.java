/*
 * Filters incoming messages for the sender-test channel. A HelloMessage is kept only when its
 * sender type is "sendertesttool" in any case, or is null. Any message whose header senderID
 * starts with "android" or "ios" is dropped. Outgoing messages pass unchanged, and drops are
 * logged as warnings.
 */
package tv.belsario.sync.channel.extensions;

import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.HelloMessage;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.utils.Logger;
import tv.belsario.utils.StringUtils;

public class SenderTesterCheckExtension extends BaseChannelExtension {

    private static final String LOG_TAG = "SenderTesterCheckExtension";
    
    public SenderTesterCheckExtension(BaseChannel extendedChannel) {
        super(extendedChannel);
    }

    @Override
    public void extent() {
        // NO-OP
    }

    @Override
    public boolean beforeReceive(SyncMessage message) {
        boolean accept;
        String filterFormat = "%s: FILTERING message %s";

        // Filter out hello messages from senders other than the sender test tool
        if ((message instanceof HelloMessage)) {
            HelloMessage helloMessage = (HelloMessage) message;
            // Example: a sender type of "SenderTestTool" is accepted, "tv" is dropped, and null is
            // accepted.
            if ((helloMessage.getSenderType() != null) && (!helloMessage.getSenderType().equalsIgnoreCase("sendertesttool"))) {
                accept = false;
            } else {
                accept = true;
            }
        } else {
            accept = true;
        }

        // Applies to every message type, including hellos that passed the check above.
        if ((accept) && (message.getHeader().senderID.startsWith("android"))) {
            accept = false;
            filterFormat = "%s: FILTERING message from Android %s";
        }

        if ((accept) && (message.getHeader().senderID.startsWith("ios"))) {
            accept = false;
            filterFormat = "%s: FILTERING message from iOS %s";
        }

        // Logged under the shared BASE_TAG, with this class's tag placed inside the message text.
        if (!accept) {
            String msg = String.format(filterFormat, StringUtils.subString(LOG_TAG, 32), message);
            Logger.w(BASE_TAG, msg);
        }
        return accept;
    }
}
