/*
 * Carries sync messages over a Google Cast custom namespace named by the channel ID, going through
 * GoogleCastFacade. connect registers this instance with the facade as the namespace's message
 * callback and reports the outcome at once. Incoming text is parsed as JSON, decoded by the codec
 * that SyncCodecFactory picks for it, and handed to onReceive. Outgoing messages are encoded with
 * SyncMessageCodecV1 and sent through the facade.
 */
package tv.belsario.sync.channel.implementations.googlecast;

import com.google.android.gms.cast.Cast;

import com.google.android.gms.cast.CastDevice;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.codec.ISyncMessageCodec;
import tv.belsario.sync.message.codec.SyncCodecFactory;
import tv.belsario.sync.message.codec.SyncMessageCodecV1;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class GCCustomChannel extends BaseChannel implements Cast.MessageReceivedCallback {
    
    private static final String LOG_TAG = "GCCustomChannel";
    
    /**
     * These three fields hold only the last received message's state, and each call to
     * onMessageReceived overwrites them.
     */
    private ISyncMessageCodec mSyncMessageCodec;
    
    private JSONObject mReceivedMessage;
    
    private SyncMessage mSyncMessage;
    
    public GCCustomChannel(String channelID) {
        super(channelID);
    }
    
    @Override
    public void connect(IChannelProvider.IChannelStatusCallback callback) {
        super.connect(callback);
        // The facade's boolean result alone decides between success and failure; a null callback
        // is allowed.
        if (GoogleCastFacade.getInstance().addCustomChannel(getChannelID(), this)) {
            if (callback != null)
                callback.onConnectionSuccess();
        } else {
            if (callback != null)
                callback.onConnectionFailure(BelsarioError.newError("GENERIC_ERROR", "Could not add custom channel"));
        }
    }
    
    @Override
    public void disconnect() {
        super.disconnect();
        GoogleCastFacade.getInstance().removeCustomChannel(getChannelID());
    }
    
    @Override
    public void onMessageReceived(CastDevice castDevice, final String namespace, final String message) {
        Logger.v(LOG_TAG, String.format(Locale.US, "On channel %s, got status = %s", namespace, message));
        // Null text, a format no codec recognises and a message that decodes to null are all
        // dropped without notice; only JSON parse errors are logged.
        if (message == null)
            return;
        try {
            mReceivedMessage = new JSONObject(message);
            mSyncMessageCodec = SyncCodecFactory.getCodec(mReceivedMessage);
            if (mSyncMessageCodec == null) {
                return;
            }
            mSyncMessage = mSyncMessageCodec.decode(mReceivedMessage);
            if (mSyncMessage == null)
                return;
            onReceive(mSyncMessage);
        } catch (JSONException e) {
            Logger.e(LOG_TAG, "Error parsing received message: " + e.getLocalizedMessage());
        }
    }
    
    @Override
    public void send(SyncMessage message, final ICommandCallback<Boolean> callback) {
        super.send(message, callback);
        
        if (message == null) {
            if (callback != null) {
                callback.onFailure(BelsarioError.newError("BAD_ARGS", "Message is null"));
            }
            return;
        }
        
        JSONObject json;
        try {
            // Any exception from encoding is reported as a generic failure instead of propagating.
            json = SyncMessageCodecV1.getInstance().encode(message);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error sending message : " + e.getLocalizedMessage());
            if (callback != null) {
                callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Could not send message on custom channel"));
            }
            json = null;
        }
        
        // An encoder that returns null without throwing lands here as JSON_ERROR.
        if(json == null) {
            if (callback != null) {
                callback.onFailure(BelsarioError.newError("JSON_ERROR"));
            }
        } else {
            // The facade's outcome is relayed as true on success. A failure is replaced by a
            // generic error, so the facade's own error does not reach the caller.
            GoogleCastFacade.getInstance().sendMessage(getChannelID(), json.toString(), new ICommandCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean params) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }

                @Override
                public void onFailure(BelsarioError error) {
                    if (callback != null) {
                        callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Could not send message on custom channel"));
                    }
                }
            });
        }
    }
}
