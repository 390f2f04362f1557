/*
 * A singleton that listens on one sync channel. StartMessages become a VideoInfo and start
 * position for the app adapter. Every other message is a player command for the current player
 * adapter, followed by a status reply built from that adapter's VideoStatus. The app registers a
 * player adapter with setPlayerAdapter when playback begins, which also sends a first status, and
 * clears it with resetPlayerAdapter.
 */
package tv.belsario.screen.api;

import java.util.Locale;

import tv.belsario.screen.api.adapter.IAppAdapter;
import tv.belsario.screen.api.adapter.IPlayerAdapter;
import tv.belsario.screen.api.messages.VideoInfo;
import tv.belsario.screen.api.messages.VideoStatus;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.channel.base.SyncMessageEmitter;
import tv.belsario.sync.message.StartMessage;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.Logger;

/**
 * Screen side of the second-screen SDK: commands received on the sync channel reach the app's
 * player adapter, and the player's status goes back to the senders on the same channel.
 */
public class Belsario implements SyncMessageEmitter.SyncMessageReceiver {

    private static final String LOG_TAG = "Belsario";

    private static Belsario instance;

    private BaseChannel mChannel;
    private IAppAdapter mAppAdapter;
    private IPlayerAdapter mPlayerAdapter;
    private VideoInfo mVideoInfo;

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized Belsario getInstance() {
        if (instance == null) {
            instance = new Belsario();
        }
        return instance;
    }

    /** Listens on the channel from now on, in place of any channel before it. */
    public void connect(BaseChannel channel, IChannelProvider.IChannelStatusCallback callback) {
        // The old channel is detached before it is disconnected. Passing the current channel again
        // detaches it, disconnects it and then reconnects it.
        if (mChannel != null) {
            mChannel.removeReceiver(this);
            mChannel.disconnect();
        }
        mChannel = channel;
        // The receiver is in place before connect starts, so anything the channel emits once
        // connected reaches onReceive.
        channel.addReceiver(this);
        channel.connect(callback);
    }

    /** The app's adapter: it gets the videos that senders ask to start. */
    public void setAppAdapter(IAppAdapter appAdapter) {
        mAppAdapter = appAdapter;
    }

    public void setPlayerAdapter(VideoInfo videoInfo, IPlayerAdapter playerAdapter) {
        mVideoInfo = videoInfo;
        mPlayerAdapter = playerAdapter;
        // Senders learn the new video's status at once. Nothing is sent if no channel is set yet
        // or the adapter reports a null status.
        sendVideoStatus();
    }

    /**
     * Sends nothing itself. Afterwards, every message except a start is logged and ignored until a
     * new player adapter is set.
     */
    public void resetPlayerAdapter() {
        mVideoInfo = null;
        mPlayerAdapter = null;
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    @Override
    public void onReceive(SyncMessage message) {
        // A start is handled even with no player adapter, because it goes through the app adapter.
        if (message instanceof StartMessage) {
            startVideo((StartMessage) message);
            return;
        }
        // Read once into a local, so a resetPlayerAdapter on another thread between the check and
        // the calls cannot cause a NullPointerException.
        IPlayerAdapter player = mPlayerAdapter;
        if (player == null) {
            Logger.w(LOG_TAG, "No player adapter for " + message.getName());
            return;
        }
        switch (message.getName()) {
            case "play":
                player.play();
                break;
            case "pause":
                player.pause();
                break;
            case "seek":
                // param must be decimal text; a null or non-numeric value throws
                // NumberFormatException out of onReceive, and no status is sent.
                player.seek(Long.parseLong(message.getParam()));
                break;
            case "stop":
            // stop and exit are handled alike.
            case "exit":
                player.stop(0);
                break;
            // status leaves the player untouched and only leads to the status reply below.
            case "status":
                break;
            default:
                Logger.d(LOG_TAG, "Not a player command: " + message.getName());
                // Returns instead of breaking, so an unknown name gets no status reply.
                return;
        }
        sendVideoStatus();
    }

    /** start_video: the app gets the video, to play from the position in param (ms, 0 when absent). */
    private void startVideo(StartMessage message) {
        IAppAdapter app = mAppAdapter;
        if (app == null) {
            Logger.w(LOG_TAG, "No app adapter for " + message.getName());
            return;
        }
        VideoInfo videoInfo = new VideoInfo(message.getGUID(), message.getTitle(), message.getSubTitle(),
                message.getImageURL(), message.getVideoURL(), message.isLive());
        videoInfo.setDescription(message.getVideoDescription());
        videoInfo.setCustomMetadata(message.getCustomMetadata());
        videoInfo.setCustomStreamInfo(message.getCustomStreamInfo());
        videoInfo.setProtocolType(message.getProtocolType());
        videoInfo.setDrmType(message.getDrmType());
        videoInfo.setDrmLicenseURL(message.getDrmLicenseURL());
        videoInfo.setDrmCustomData(message.getDrmCustomData());
        long position = 0;
        // A null param or the literal NONE keeps position 0. Any other value must parse as a long:
        // "30000" gives 30000, while "abc" throws NumberFormatException before the app is called.
        if (message.getParam() != null && !"NONE".equals(message.getParam())) {
            position = Long.parseLong(message.getParam());
        }
        app.onStart(videoInfo, position);
    }

    /** Sends the player's current status, as the adapter reports it, to the senders. */
    public void sendVideoStatus() {
        IPlayerAdapter player = mPlayerAdapter;
        // No adapter and a null status from the adapter are treated the same: nothing is sent.
        VideoStatus status = player != null ? player.getVideoStatus() : null;
        if (mChannel == null || status == null) {
            return;
        }
        VideoStatusMessage message = new VideoStatusMessage();
        message.setNamespace("video");
        message.setType("rsp");
        message.setName("status");
        message.setGUID(status.mGUID);
        // The enum name in lower case under Locale.US, so PLAYING goes out as "playing" whatever
        // the device locale's case rules.
        message.setVideoStatus(status.mPlaybackStatus.name().toLowerCase(Locale.US));
        message.setVideoPosition(status.getPositionMs());
        message.setVideoDuration(status.getDurationMs());
        // Sent with a null callback, so whether the send succeeded is not reported here.
        mChannel.send(message, null);
    }
}
