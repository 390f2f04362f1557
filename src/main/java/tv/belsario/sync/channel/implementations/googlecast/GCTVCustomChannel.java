/*
 * Receiver-side counterpart of the sender channel, built on CastReceiverContext. connect makes
 * this instance the listener for the namespace equal to the channel ID, replacing any earlier
 * listener, and disconnect removes it. Incoming text is parsed and decoded the same way as on the
 * sender side before it reaches onReceive. send encodes with SyncMessageCodecV1. For a
 * VideoStatusMessage it also adds video info, video status with text tracks, and ad status under
 * the body object "b" before passing the string to the receiver context.
 */
package tv.belsario.sync.channel.implementations.googlecast;

import com.google.android.gms.cast.tv.CastReceiverContext;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.SyncTextTrack;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.sync.message.codec.ISyncMessageCodec;
import tv.belsario.sync.message.codec.SyncCodecFactory;
import tv.belsario.sync.message.codec.SyncMessageCodecV1;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class GCTVCustomChannel extends BaseChannel implements CastReceiverContext.MessageReceivedListener {
    
    private static final String LOG_TAG = "VZBSDK::" + GCTVCustomChannel.class.getSimpleName();

    private ISyncMessageCodec mSyncMessageCodec;
    
    private JSONObject mReceivedMessage;
    
    private SyncMessage mSyncMessage;
    
    private int txCount = 0;

    public GCTVCustomChannel(String channelID) {
        super(channelID);
    }

    @Override
    public void connect(IChannelProvider.IChannelStatusCallback callback) {
        super.connect(callback);
        CastReceiverContext castReceiverContext = CastReceiverContext.getInstance();

        // With no receiver context, failure is reported and no listener is registered.
        if(castReceiverContext == null){
            Logger.w(LOG_TAG, "Failed to connect as CastReceiverContext is null");
            callback.onConnectionFailure(BelsarioError.newError("GENERIC_ERROR","CastReceiverContext is null"));
            return;
        }

        // Remove any listener already registered for this channel before registering a new one
        castReceiverContext.removeMessageReceivedListener(getChannelID());
        
        // Now, set the message listener for the same.
        Logger.v(LOG_TAG, "setMessageReceivedListener " + getChannelID());
        CastReceiverContext receiverContext = CastReceiverContext.getInstance();
        String namespace = getChannelID();
        // Kotlin's checkNotNull throws a NullPointerException for a null channel ID, so nothing is
        // registered in that case.
        Intrinsics.checkNotNull(namespace);
        CastReceiverContext.MessageReceivedListener listener = this;
        Intrinsics.checkNotNull(namespace);
        receiverContext.setMessageReceivedListener(namespace, listener);
        // Success is reported as soon as the listener is set; no message exchange is needed first.
        if (callback != null)
            callback.onConnectionSuccess();
    }
    
    @Override
    public void disconnect() {
        super.disconnect();
        Logger.v(LOG_TAG, "ResetMessageReceivedListener " + getChannelID());
        CastReceiverContext.getInstance().removeMessageReceivedListener(getChannelID());
    }
    
    @Override
    public void onMessageReceived(String namespace, String senderAppId, String message) {
        // As on the sender side, null text, an unrecognised format or a null decode result is
        // dropped silently, and only JSON parse errors are logged.
        if (message == null)
            return;
        try {
            mReceivedMessage = new JSONObject(message);
            // The codec is chosen from the content of the parsed JSON, not fixed to V1 as it is
            // for sending.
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
        
        JSONObject json = null;
        try {
            json = SyncMessageCodecV1.getInstance().encode(message);
            // Only VideoStatusMessage gets these extra fields; every other message goes out
            // exactly as the V1 codec encodes it.
            if (message instanceof VideoStatusMessage) {
                VideoStatusMessage vsMessage = (VideoStatusMessage) message;
                // getJSONObject throws JSONException if the encoded message has no "b" object, and
                // the catch below turns that into a failed send.
                JSONObject messageJSON = json.getJSONObject("b");
                // Add Video info
                JSONObject vInfo = new JSONObject();
                vInfo.put("title", vsMessage.getTitle());
                vInfo.put("subtitle", vsMessage.getSubTitle());
                vInfo.put("desc", vsMessage.getVideoDescription());
                vInfo.put("imgurl", vsMessage.getImageURL());
                messageJSON.put("vinfoext", vInfo);
                // Add Video Status
                JSONObject vStatus = new JSONObject();
                // "st", "du" and "po" carry the video's status, duration and position from the
                // message getters.
                vStatus.put("id", vsMessage.getGUID());
                vStatus.put("st", vsMessage.getVideoStatus());
                vStatus.put("du", vsMessage.getVideoDuration());
                vStatus.put("po", vsMessage.getVideoPosition());
                // Without a current track, currentTextTrack stays an empty object.
                SyncTextTrack syncTextTrack = vsMessage.getClosedCaptions().getCurrentTextTrack();
                // Add Text tracks
                JSONObject trackObj = new JSONObject();
                JSONObject currentTextTrack = new JSONObject();
                if (syncTextTrack != null) {
                    currentTextTrack.put("screenTrackId", syncTextTrack.getTrackId());
                    currentTextTrack.put("languageCode", syncTextTrack.getLanguageCode());
                }
                JSONArray availableTextTracks = new JSONArray();
                // Each available track becomes an object with the same two keys as
                // currentTextTrack.
                for (SyncTextTrack item : vsMessage.getClosedCaptions().getAvailableTracks()) {
                    JSONObject indvslObj = new JSONObject();
                    indvslObj.put("screenTrackId", item.getTrackId());
                    indvslObj.put("languageCode", item.getLanguageCode());
                    availableTextTracks.put(indvslObj);
                }
                // The track block is written only when at least one track is available. Example: a
                // current track with an empty available list leaves vstatus with only id, st, du
                // and po, so the current track is left out too.
                if (availableTextTracks.length() > 0) {
                    trackObj.put("currentTextTrack", currentTextTrack);
                    trackObj.put("availableTextTracks", availableTextTracks);
                    vStatus.put("tr", trackObj);
                }
                messageJSON.put("vstatus", vStatus);

                // Add Ads Status
                JSONObject adStatusJSON = new JSONObject();
                // Ad status reuses the video GUID as its id.
                adStatusJSON.put("id", vsMessage.getGUID());
                adStatusJSON.put("st", vsMessage.getAdStatus());
                adStatusJSON.put("du", vsMessage.getAdDuration());
                adStatusJSON.put("po", vsMessage.getAdPosition());
                adStatusJSON.put("qu", vsMessage.getAdQuartile());
                messageJSON.put("adstatus", adStatusJSON);
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error sending message : " + e.getLocalizedMessage());
            if (callback != null) {
                callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Could not send message on custom channel"));
            }
            return;
        }
        // After a failure above, nothing is sent and onSuccess is not reported.
        if (json == null) {
            if (callback != null) {
                callback.onFailure(BelsarioError.newError("JSON_ERROR"));
            }
        } else {
            String message1 = json.toString();
            Logger.v(LOG_TAG, "Sending message" + " : " +message1+ " " + "On Channel"  + " " + mChannelID);
            // sendMessage gets a null sender ID and its outcome is not awaited, so onSuccess means
            // only that the string was handed to the receiver context.
            CastReceiverContext.getInstance().sendMessage(mChannelID,null,message1);
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }
    
}
