/*
 * Adapts one PubNub client to the channel provider interface used by the sync code. The client is
 * a single static instance shared by every provider object, created lazily from the channel config
 * keys with the device ID as its UUID. Each public method first tries to create it if it is still
 * missing, so calls made before the config is ready retry init later. registerChannelHandler
 * subscribes and routes incoming payloads to the processor and connection events to the status
 * callback, sendMsg publishes and reports through the command callback, and
 * deregisterChannelHandler unsubscribes the named channel.
 */
package tv.belsario.sync;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;

import tv.belsario.config.controller.DebugLogger;

import tv.belsario.base.logging.ErrorLogger;

import org.json.JSONObject;

import tv.belsario.config.api.ChannelConfig;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.controller.IDUtils;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * Pubnub based implementation of channel provider
 */
public class PubnubChannelProvider implements IChannelProvider {

    private static final String LOG_TAG = PubnubChannelProvider.class.getSimpleName();

    private static Pubnub mPubnub = null;

    /**
     * Can still return null when the config manager is not ready, because init then leaves the
     * client unset.
     */
    public static Pubnub getInstance() {
        if (mPubnub == null) {
            init();
        }
        return mPubnub;
    }

    private static void init() {

        ChannelConfig channelConfig;
        // If the channel config cannot be read, the client stays null and the next caller tries
        // init again, rather than working with a half-built client.
        try {
            channelConfig = ConfigManager.getInstance().getChannelConfig();
        } catch (Exception e) {
            Logger.d(LOG_TAG, "Cannot init because config is not inited!");
            return;
        }

        mPubnub = new Pubnub(channelConfig.mPubKey, channelConfig.mSubKey, "");
        mPubnub.setUUID(ConfigManager.getInstance().getDeviceID());

        if (IDUtils.getMyDeviceType() == "firetv") {
            // Fire TV specific subscribe settings
            Pubnub pubnub = mPubnub;

            pubnub.setSubscribeTimeout(20000);

            // Restarts the subscribe connection so the new timeout applies.
            pubnub.disconnectAndResubscribe();
        }
    }

    @Override
    public void registerChannelHandler(final String channel, final IChannelProcessor channelProcessor, final IChannelStatusCallback callback) {

        // If init fails, mPubnub stays null and the callback is told the connection is not available.
        if (mPubnub == null) {
            init();
        }
        if (mPubnub == null) {
            callback.onConnectionFailure(BelsarioError.newError("GENERIC_ERROR", "PubNub not initialized"));
            return;
        }

        Logger.d(LOG_TAG, "-------------------------------------");
        Logger.d(LOG_TAG, "Pubnub Settings");
        Logger.d(LOG_TAG, "-------------------------------------");
        Logger.d(LOG_TAG, "Pubnub subscribe max retries =" + mPubnub.getMaxRetries());
        Logger.d(LOG_TAG, "Pubnub subscribe retry interval =" + mPubnub.getRetryInterval());
        Logger.d(LOG_TAG, "Pubnub subscribe timeout =" + mPubnub.getSubscribeTimeout());
        Logger.d(LOG_TAG, "Pubnub subscribe resumeOnReconnect =false");
        Logger.d(LOG_TAG, "-------------------------------------");

        try {
            Logger.i(LOG_TAG, "===== channel = " + channel);
            mPubnub.subscribe(channel, new Callback() {
                @Override
                public void connectCallback(String channel, Object message) {
                    DebugLogger.logWithTag("Pubnub subscribe connected to channel=", channel, LOG_TAG);
                    // Success is reported only from connectCallback; reconnectCallback below only
                    // logs, so the owner's session and transaction state is not reset on a
                    // reconnect.
                    callback.onConnectionSuccess();
                }

                @Override
                public void errorCallback(String channel, PubnubError error) {
                    // Subscribe errors are only logged and never reach the status callback.
                    Logger.e(LOG_TAG, "Pubnub subscribe error " + error.getErrorString());
                }

                @Override
                public void reconnectCallback(String channel, Object message) {
                    DebugLogger.logWithTag("Pubnub subscribe reconnected to channel=", channel, LOG_TAG);
                }

                @Override
                public void disconnectCallback(String channel, Object message) {
                    Logger.d(LOG_TAG, "Pubnub subscribe disconnected");
                    // A disconnection reaches the status callback as a GENERIC_ERROR.
                    callback.onDisconnection(BelsarioError.newError("GENERIC_ERROR", "Disconnected from PubNub"));
                }

                @Override
                public void successCallback(String channel, Object message) {
                    // The raw payload is passed on unchanged; SyncHeaderProcessor handles
                    // JSONObject, String and JSONArray forms of it.
                    channelProcessor.processChannelMsg(message);
                }
            });
        }
        catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public void sendMsg(String channel, JSONObject message, final ICommandCallback<Boolean> callback) {
        if (mPubnub == null) {
            init();
        }

        Logger.v(LOG_TAG, channel + " " + message.toString());

        // A null channel leaves nowhere to publish, and in that case the callback is never
        // invoked.
        if (channel == null) {
            // Ignore
            return;
        }
        mPubnub.publish(channel, message, new Callback() {

            @Override
            public void successCallback(String channel, Object response) {

                Logger.v(LOG_TAG, "SYNC: send success");
                // The callback is optional for publishes; with null, the result is only logged.
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void errorCallback(String channel, PubnubError error) {
                String errMsg = "PubNub send failed";
                // Falls back to a fixed message when PubNub supplies no error object.
                if (error != null)
                    errMsg = error.getErrorString();

                ErrorLogger.logError("SYNC: send error response ", errMsg, LOG_TAG);
                if (callback != null) {
                    callback.onFailure(BelsarioError.newError("GENERIC_ERROR", errMsg));
                }
            }
        });
    }


    @Override
    public void deregisterChannelHandler(String tokenString) {
        // Reads the shared client once; if it was never created, there is no subscription to
        // remove.
        Pubnub pubnub = mPubnub;
        if (pubnub == null)
            return;
        // Only this subscription ends; the shared client stays alive for other channels and later
        // sends.
        pubnub.unsubscribe(tokenString);
        return;
    }
}
