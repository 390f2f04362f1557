/*
 * Sits between the channel provider and the body processor. Outgoing bodies are wrapped with a
 * header built from a transaction ID and the session ID; incoming messages are validated, repeats
 * are dropped by transaction ID, and the body is forwarded. connect registers with the provider,
 * and only on connection success resets the outgoing counter, the per-sender counters and the
 * session ID before enabling sends; disconnect stops sends and clears the body processor. A
 * SenderPresenceMonitor is refreshed by each valid incoming message and is used to suppress
 * routine status sends when no sender is present.
 */
package tv.belsario.sync;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**

 This is a wrapper approach to processing messages coming in from the Channel Provider
 The top level is header processor which validates message from channel provider and then hands it off
 to helpers to process the body of the message. The helpers specifically determine what type of message this is i.e. video etc

 */
public class SyncHeaderProcessor implements IChannelProvider.IChannelProcessor, SenderPresenceMonitor.WarningCheckListener {

    private static final String LOG_TAG = SyncHeaderProcessor.class.getSimpleName();

    private boolean mIsConnected = false;

    private String mChannel = "";

    public String mySessionID;

    // transaction ID gets incremented on each send message; can be used to check for duplicates
    public int myTXID = -1;
    private IChannelProvider mChannelProvider = new PubnubChannelProvider();

    /**
     * Highest transaction ID accepted per sender ID plus session ID, so a new session of the same
     * sender starts its own sequence.
     */
    public HashMap<String, Integer> mSenderTXIDs = new HashMap<String, Integer>();

    public ISyncBodyProcessor mSyncBodyProcessor;

    private SenderPresenceMonitor mSenderPresenceMonitor = new SenderPresenceMonitor();

    /**
     * Calls channel services API to send the message to remote server
     *
     * @param t transaction ID of the message
     * @param sessionID session ID of the message
     * @param messageBody body of the message
     */
    private void sendMsgWithBody(int t, String sessionID, JSONObject messageBody, ICommandCallback<Boolean> callback) {

        // Sends made before connection success are dropped, and the callback is not invoked.
        if (!mIsConnected) {
            Logger.w(LOG_TAG, "Attempt to send msg when isConnected id false");
            return;
        }

        JSONObject sh = SyncMessages.createHeader(t, sessionID);
        JSONObject sm = SyncMessages.createMessage(sh, messageBody);

        if (sh == null || sm == null) {
            Logger.d(LOG_TAG, "sendMsgWithBody: " + "h=" + sh + " b=" + messageBody);
            if (callback != null) {
                callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Sync message is null"));
            }
            return;
        }

        // Filtered messages return without invoking the callback.
        if (shouldFilterMessage(messageBody)) {
            Logger.d(LOG_TAG, "FILTERING MESSAGE: " + messageBody);
            return;
        }

        Logger.d(LOG_TAG, "sendMsgWithBody: " + sm);

        mChannelProvider.sendMsg(mChannel, sm, callback);
    }

    public void sendMsgWithBody(JSONObject messageBody, ICommandCallback<Boolean> callback) {
        // The counter starts at -1 after connection success, so the first message is sent with
        // txid 0, which receivers treat as a reset of this sender's sequence.
        myTXID++;
        sendMsgWithBody(myTXID, mySessionID, messageBody, callback);
    }

    // Optionally sends the same message again, with the same txid, after 2 seconds
    public void sendMsgWithBody(boolean wantsSubsequentDupes, JSONObject messageBody, ICommandCallback<Boolean> callback) {

        myTXID++;
        // The txid and session are captured so the duplicate repeats them exactly, and a receiver
        // that got the first copy drops the second as not newer. The duplicate passes the
        // connection check and the filter again and may invoke the callback a second time.
        final int txid = myTXID;
        final String ssid = mySessionID;

        Logger.v(LOG_TAG, " [1] Sending first command txid=" + txid + " sessionId=" + ssid);
        sendMsgWithBody(txid, ssid, messageBody, callback);

        if (wantsSubsequentDupes) {
            Timer dupeTimer = new Timer();
            dupeTimer.schedule(new TimerTask() {
                public void run() {

                    Logger.v(LOG_TAG, " [2] Sending duplicate command txid=" + txid + " sessionId=" + ssid);
                    sendMsgWithBody(txid, ssid, messageBody, callback);

                }
            }, 2000);
        }
    }


    /**
     * Only status commands are filtered, and only when no sender is present, unless the video
     * status is INTERRUPTED, FAILED or FINISHED. A missing vstatus counts as UNKNOWN and a missing
     * st as empty, so both are filtered. The presence check runs only for such status messages,
     * and it also evicts stale senders and may fire warnings.
     */
    private boolean shouldFilterMessage(JSONObject messageBody) {

        if (messageBody == null) {
            return false;
        }

        String cmdName = SyncMessages.getCmdName(messageBody);
        JSONObject vstatusObj  = messageBody.optJSONObject("vstatus");
        String videoStatus = "UNKNOWN";
        if (vstatusObj != null) {
            videoStatus = vstatusObj.optString("st");
        }

        if ("status".equals(cmdName) && !videoStatus.equals("INTERRUPTED") && !videoStatus.equals("FAILED") && !videoStatus.equals("FINISHED") && !mSenderPresenceMonitor.areSendersPresent()) {
            return true;
        } else {
            return false;
        }
    }

    public void connect(final String listenChannel, ISyncBodyProcessor syncBodyProcessor,
                        final IChannelProvider.IChannelStatusCallback callback) {

        Logger.i(LOG_TAG, "Calling registerChannelHandler");

        // Presence warnings are listened to from here until disconnect.
        mSenderPresenceMonitor.addListener(this);

        mChannelProvider.registerChannelHandler(listenChannel, this,
                new IChannelProvider.IChannelStatusCallback() {
                    @Override
                    public void onConnectionSuccess() {
                        // A new session ID is read and all duplicate tracking restarts here, on
                        // success, rather than at registration.
                        mChannel = listenChannel;

                        myTXID=-1;
                        mSenderTXIDs.clear();
                        mySessionID = ConfigManager.getInstance().getSessionID();

                        mIsConnected = true;
                        callback.onConnectionSuccess();
                    }

                    @Override
                    public void onConnectionFailure(BelsarioError error) {
                        callback.onConnectionFailure(error);
                    }

                    @Override
                    public void onDisconnection(BelsarioError error) { callback.onDisconnection(error); }
                });
        // processChannelMsg drops incoming messages until this assignment.
        mSyncBodyProcessor = syncBodyProcessor;
    }

    public void disconnect(final String listenChannel) {

        Logger.d(LOG_TAG, "Disconnecting SyncHeaderProcessor");

        // With the flag cleared, sends become no-ops; clearing the body processor makes incoming
        // messages be dropped.
        mIsConnected = false;

        mSyncBodyProcessor = null;

        mChannelProvider.deregisterChannelHandler(listenChannel);

        mSenderPresenceMonitor.removeListener(this);
    }

    @Override
    public void onWarningCheck() {
        // Builds a video hello command carrying this device ID and feeds it straight into the body
        // processor as if it had arrived from the channel; nothing is published.
        JSONObject body = SyncMessages.createBodyWithCmd("video", "hello", "int", ConfigManager.getInstance().getDeviceID());
        mSyncBodyProcessor.processMessageBody(body);
    }

    /**
     * Handles callback from channel provider when channel message received
     *
     * @param msg The raw message as received from the channel. Hopefully a JSON object
     */
    @Override
    public void processChannelMsg(Object msg) {

        // validate here
        if (mSyncBodyProcessor == null) {
            Logger.w(LOG_TAG, "Attempt to process msg with sync body processor is null!");
            return;
        }

        try {
            if (msg instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) msg;

                if (SyncMessages.isValid(jsonObject) == false) {
                    Logger.i(LOG_TAG, "Ignoring invalid message");
                    return;
                }

                // Presence is refreshed before the txid check, so even a duplicate keeps its
                // sender present.
                String senderId = SyncMessages.getSenderID(jsonObject);
                final String senderKey = senderId + SyncMessages.getSessionID(jsonObject);
                mSenderPresenceMonitor.updateSender(senderId);

                // Validate txID
                int txID      = SyncMessages.getTXID(jsonObject);

                // a txID of 0 resets the expected txID of this sender
                if (txID == 0) {
                    mSenderTXIDs.put(senderKey, 0);
                } else if ((mSenderTXIDs.containsKey(senderKey) == false) ||
                    (txID > mSenderTXIDs.get(senderKey))) {
                    // Example with a stored value of 3: txid 4 is accepted and stored, a repeated
                    // 4 or a 2 is dropped, and 0 is accepted and stores 0 so the sender can
                    // restart at 1.
                    mSenderTXIDs.put(senderKey, txID);
                } else {
                    // duplicate check
                    Logger.d(LOG_TAG, "Received duplicate message"
                                + " from sender="
                                + senderId
                                + "| Expected TXID > " + String.valueOf(mSenderTXIDs.get(senderKey))
                                + " | Received TXID " + txID
                            );
                    return;
                }

                JSONObject msgBody = SyncMessages.getBody(jsonObject);
                // A valid message without a body still updates txid and presence but is not
                // forwarded.
                if (msgBody == null) {
                    return;
                }
                mSyncBodyProcessor.processMessageBody(msgBody);

            } else if (msg instanceof String) {
                // Plain strings and JSON arrays are only logged, never forwarded.
                String data = (String) msg;
                Logger.i(LOG_TAG, "Received str msg : " + data);

            } else if (msg instanceof JSONArray) {
                JSONArray data = (JSONArray) msg;
                Logger.i(LOG_TAG, "Received json array msg : " + data.toString());
            }

        } catch (Exception e) {
            // Any exception while handling a message is printed and the message is lost; the
            // provider never sees the exception.
            e.printStackTrace();
        }
    }

}
