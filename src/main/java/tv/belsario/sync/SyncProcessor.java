package tv.belsario.sync;

import java.util.HashMap;

import org.json.JSONObject;

import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;

/**

 This is a wrapper approach to processing messages coming in from the Channel Provider
 The top level is header processor which validates message from channel provider and then hands it off
 to helpers to process the body of the message. The helpers specifically determine what type of message this is i.e. video etc

 */
public class SyncProcessor implements ISyncBodyProcessor {

    private static final String LOG_TAG = SyncProcessor.class.getSimpleName();

    private SyncHeaderProcessor mSyncHeaderProcessor = new SyncHeaderProcessor();
    private HashMap<String, ISyncBodyProcessor> mBodyProcessors = new HashMap<String, ISyncBodyProcessor>();

    private String mChannel;
    private IChannelProvider.IChannelStatusCallback mChannelCallback;

    /**
     * Public method to handle sending messages coming in from source channel like video etc
     *
     * @param message - JSON object message which has to be translated to send to server
     */
    public void sendMsgWithBody(JSONObject message, ICommandCallback<Boolean> callback) {
        mSyncHeaderProcessor.sendMsgWithBody(message, callback);
    }

    /**
     * Sends a message, optionally followed by a duplicate of it
     */
    public void sendMsgWithBody(boolean shouldRetry, JSONObject message, ICommandCallback<Boolean> callback) {
        mSyncHeaderProcessor.sendMsgWithBody(shouldRetry, message, callback);
    }

    private void processChannelNSBody(JSONObject bodyMsg) {

        String cmdName = SyncMessages.getCmdName(bodyMsg);

        Logger.e(LOG_TAG, "Received command in channel namespace " + cmdName);
    }

    public void connect(String listenChannel, String cmdNamespace, ISyncBodyProcessor bodyProcessor, IChannelProvider.IChannelStatusCallback callback) {

        // The channel namespace is handled inside this class, so it cannot be registered or
        // removed here.
        if (cmdNamespace.equalsIgnoreCase("channel"))
            return;

        mBodyProcessors.put(cmdNamespace, bodyProcessor);
        // Only the most recent callback is kept even though several namespaces may connect.
        mChannelCallback = callback;

        // Every namespace connect subscribes again through the header processor.
        mSyncHeaderProcessor.connect(listenChannel, this, mChannelCallback);
    }

    public void disconnect(String listenChannel, String cmdNamespace) {
        if (cmdNamespace.equalsIgnoreCase("channel"))
            return;

        mBodyProcessors.remove(cmdNamespace);
        // The shared header processor is disconnected only once no namespace remains registered.
        if (mBodyProcessors.isEmpty())
            mSyncHeaderProcessor.disconnect(listenChannel);
    }

    public IChannelProvider.IChannelStatusCallback getChannelCallback() {
        return mChannelCallback;
    }

    @Override
    public void processMessageBody(JSONObject bodyMsg) {
        String cmdNS = SyncMessages.getCmdNS(bodyMsg);
        if (cmdNS == null) {
            Logger.d(LOG_TAG, "NS should not be null!");
            return;
        }

        // Namespace matching is case-insensitive here, but mBodyProcessors lookup below is
        // case-sensitive.
        if (cmdNS.equalsIgnoreCase("channel")) {
            processChannelNSBody(bodyMsg);
            return;
        }

        ISyncBodyProcessor bodyProcessor = mBodyProcessors.get(cmdNS);
        if (bodyProcessor != null) {
            bodyProcessor.processMessageBody(bodyMsg);
        }
        else {
            Logger.d(LOG_TAG, "Shouldn't be here - unknown NS type "+cmdNS);
        }
    }

}
