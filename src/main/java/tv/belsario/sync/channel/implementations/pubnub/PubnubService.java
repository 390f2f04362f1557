/*
 * Keeps one process-wide PubNub client, built from the channel config, and routes traffic between
 * it and PubnubChannel objects keyed by channel ID. subscribe registers a channel in mChannels and
 * attaches a callback. That callback passes incoming payloads to processMessage, which decodes
 * them and hands the result to the registered channel's onReceive. disconnect drops the entry and
 * unsubscribes. send encodes with the V1 codec and reports the publish outcome through an optional
 * callback. subscribe, disconnect and send all dereference mPubnubClient, so they need an instance
 * whose constructor could read the config.
 */
package tv.belsario.sync.channel.implementations.pubnub;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;

import tv.belsario.config.controller.DebugLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.api.ChannelConfig;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.controller.IDUtils;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.codec.ISyncMessageCodec;
import tv.belsario.sync.message.codec.SyncCodecFactory;
import tv.belsario.sync.message.codec.SyncMessageCodecV1;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.StringUtils;
import tv.belsario.utils.BelsarioError;

public class PubnubService {
    private static final String LOG_TAG = "PubnubService";

    /**
     * Monitor held by getInstance while it builds a replacement instance.
     */
    private static Object lock = new Object();
    private static PubnubService instance;

    /**
     * Maps each channel ID to the channel registered by subscribe; processMessage finds each
     * message's target here, and messages for an ID not in the map are logged and dropped.
     */
    private HashMap<String, PubnubChannel> mChannels = new HashMap<>();
    private Pubnub mPubnubClient;

    /**
     * An instance whose client could not be built (config not yet inited) is replaced on the next
     * call. The check is repeated inside the lock so only one thread builds the instance.
     */
    public static PubnubService getInstance() {
        if(instance == null || instance.mPubnubClient == null) {
            synchronized (lock) {
                if (instance == null || instance.mPubnubClient == null) {
                    instance = new PubnubService();
                }
            }
        }
        return instance;
    }

    /**
     * If reading the config throws, mPubnubClient stays null and the warning is the only effect;
     * getInstance treats that state as unbuilt.
     */
    public PubnubService() {
        ChannelConfig channelConfig;
        try {
            channelConfig = ConfigManager.getInstance().getChannelConfig();
        } catch (Exception e) {
            Logger.w(LOG_TAG, "Cannot init because config is not inited!");
            return;
        }
        connect(channelConfig.mPubKey, channelConfig.mSubKey, channelConfig.mEncryptionKey);
    }

    /**
     * Replaces any earlier client with a new one built from the keys and tags it with this
     * device's ID as the PubNub UUID; the IDs already in mChannels are not resubscribed on the new
     * client.
     */
    public void connect(String pubKey, String subKey, String sharedSecret) {
        mPubnubClient = new Pubnub(pubKey, subKey, sharedSecret);
        // Set UUID for Pubnub to be your device ID
        mPubnubClient.setUUID(IDUtils.getMyDeviceID());

        // On Fire TV, raise the subscribe timeout and restart the connection
        String deviceType = IDUtils.getMyDeviceType();
        if (deviceType == "firetv") {
            Pubnub client = mPubnubClient;
            int timeout = 20000;
            client.setSubscribeTimeout(timeout);
            client.disconnectAndResubscribe();
        }
    }


    /**
     * onConnectionSuccess fires from connectCallback, and onDisconnection from disconnectCallback
     * with a GENERIC_ERROR; reconnects and errors are only logged, and a PubnubException from
     * subscribe is logged without reaching the callback.
     */
    public void subscribe(final PubnubChannel channel, final IChannelProvider.IChannelStatusCallback callback) {
        Logger.d(LOG_TAG, "\n-------------------------------------");

        Logger.d(LOG_TAG, "Subscribing to Pubnub");

        Logger.d(LOG_TAG, "-------------------------------------");
        Logger.d(LOG_TAG, "Pubnub subscribe channel           = " + channel.getChannelID());
        Logger.d(LOG_TAG, "Pubnub subscribe max retries       = " + mPubnubClient.getMaxRetries());
        Logger.d(LOG_TAG, "Pubnub subscribe retry interval    = " + mPubnubClient.getRetryInterval());
        Logger.d(LOG_TAG, "Pubnub subscribe timeout           = " + mPubnubClient.getSubscribeTimeout());
        Logger.d(LOG_TAG, "Pubnub subscribe resumeOnReconnect = " + false);
        Logger.d(LOG_TAG, "-------------------------------------");

        // An older channel with the same ID is unsubscribed and removed before the new one is put
        // in; doing it afterwards would make disconnect's remove drop the new entry.
        PubnubChannel oldChannel = mChannels.get(channel.getChannelID());
        if (oldChannel != null) {
            disconnect(oldChannel);
        }
        mChannels.put(channel.getChannelID(), channel);

        try {
            mPubnubClient.subscribe(channel.getChannelID(), new Callback() {
                @Override
                public void connectCallback(String s, Object o) {
                    DebugLogger.log("Pubnub subscribe connected to channel=", s, LOG_TAG);
                    callback.onConnectionSuccess();
                }

                @Override
                public void successCallback(String s, Object o) {
                    // Dispatch uses the channel name PubNub reports, not the channel captured
                    // here, so a message reaches whatever channel is registered under that ID when
                    // it arrives.
                    processMessage(s, o);
                }

                @Override
                public void reconnectCallback(String s, Object o) {
                    DebugLogger.log("Pubnub subscribe reconnected to channel=", s, LOG_TAG);
                }

                @Override
                public void errorCallback(String s, PubnubError pubnubStatus) {
                    Logger.e(LOG_TAG, "Pubnub subscribe error " + pubnubStatus.getErrorString());
                }

                @Override
                public void disconnectCallback(String s, Object o) {
                    Logger.d(LOG_TAG, "Pubnub subscribe disconnected");
                    callback.onDisconnection(BelsarioError.newError("GENERIC_ERROR", "Disconnected from PubNub"));
                }
            });
        } catch (PubnubException e) {
            Logger.e(LOG_TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Three cases end in a warning only: a payload that isn't a JSONObject, a decode that throws
     * or returns null, and an ID missing from mChannels. The codec is picked per message from the
     * JSON itself, and a decode exception is logged twice, because command stays null.
     */
    private void processMessage(String s, Object o) {
        String message = "";

        if (o instanceof JSONObject) {
            ISyncMessageCodec codec = SyncCodecFactory.getCodec((JSONObject) o);
            SyncMessage command = null;
            try {
                command = codec.decode((JSONObject) o);
            } catch (Exception e) {
                Logger.w(LOG_TAG, String.format("Error decoding message on channel = %s\nError = %s\nMessage = %s", s, e.getMessage(), o));
            }

            if (command != null) {
                BaseChannel channel = mChannels.get(s);
                if (channel != null) {
                    channel.onReceive(command);
                } else {
                    message = "Message for unexpected channel: " + s + ", " + o.toString();
                    Logger.w(LOG_TAG, message);
                }
            } else {
                message = String.format("Command to %s failed to parse? %s", s, (o == null ? "NULL" : o));
                Logger.w(LOG_TAG, message);
            }
        } else {
            message = String.format("Pubnub threw a message that didn't resolve to a JSONObject. %s", o == null ? "NULL" : o);
            Logger.w(LOG_TAG, message);
        }

    }


    /**
     * Once the entry is removed, later messages on this ID are logged as unexpected instead of
     * delivered; the log line appends the remaining channel table from toString.
     */
    public void disconnect(PubnubChannel channel) {
        mChannels.remove(channel.getChannelID());
        mPubnubClient.unsubscribe(channel.getChannelID());
        Logger.i(LOG_TAG, "*** Unsubscribing to channel: " + channel.getChannelID() + " *** " + toString());
    }

    /**
     * The callback may be null; it gets true on success, and on a publish error a GENERIC_ERROR
     * with PubNub's error string, or "Unknown error" when the status is null. A JSONException from
     * encoding is only logged, and the callback then hears nothing.
     */
    public void send(SyncMessage message, PubnubChannel channel, final ICommandCallback<Boolean> callback) {
        try {
            JSONObject jmessage = SyncMessageCodecV1.getInstance().encode(message);
            Logger.v(LOG_TAG, "Send: " + jmessage.toString());

            mPubnubClient.publish(channel.getChannelID(), jmessage, new Callback() {
                @Override
                public void successCallback(String s, Object o) {
                    Logger.v(LOG_TAG, "SYNC: send success");
                    if (callback != null)
                        callback.onSuccess(true);
                }

                @Override
                public void errorCallback(String channel, PubnubError status) {
                    String message = status != null ? status.getErrorString() : "Unknown error";
                    Logger.v(LOG_TAG, "SYNC: send error response " + String.valueOf(status));
                    if (callback != null)
                        callback.onFailure(BelsarioError.newError("GENERIC_ERROR", message));
                }
            });

        } catch (JSONException e) {
            Logger.e(LOG_TAG, "Sending error: " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Rows are numbered from 1 in HashMap iteration order, which need not match subscription
        // order; each ID goes through StringUtils.subString with a limit of 20.
        StringBuilder sb = new StringBuilder();
        sb.append("\n-------------------------------\n");
        sb.append(String.format("Pubnub Service: #channels=%d\n", mChannels.size()));
        sb.append("-------------------------------\n");
        sb.append(String.format("%-2s  %-20s\n", "##", "CHANNEL#"));
        int index = 1;
        for (String channelID : mChannels.keySet()) {
            sb.append(String.format("%-2d %-20s\n", index, StringUtils.subString(channelID, 20)));
            index++;
        }
        return sb.toString();
    }

}
