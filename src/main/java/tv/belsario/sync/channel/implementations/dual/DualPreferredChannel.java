/*
 * Wraps several inner channels as one BaseChannel. connect starts every inner channel at once, and
 * the first one to deliver a message becomes the active channel, which later sends and received
 * messages use. The channel at index 0 is preferred: a message from it takes over the active role
 * and disconnects the previous active channel. A message from any other non-active channel
 * disconnects that channel and is dropped. Status callbacks from each inner channel are funneled
 * through updateChannelState, which folds them into single success, failure and disconnection
 * reports to the caller.
 */
package tv.belsario.sync.channel.implementations.dual;

import java.util.ArrayList;
import java.util.List;

import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.channel.base.SyncMessageEmitter;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class DualPreferredChannel extends BaseChannel {
    
    private static final String LOG_TAG = DualPreferredChannel.class.getSimpleName();
    
    /**
     * Parallel to channelStatusList: index i of one list describes index i of the other.
     * Constructor order sets preference, with index 0 preferred.
     */
    private List<BaseChannel> channelList = new ArrayList<BaseChannel>();
    private List<ChannelStatus> channelStatusList = new ArrayList<ChannelStatus>();
    
    /**
     * Stays null until some inner channel delivers a message; while it is null, send fans out to
     * every channel.
     */
    private BaseChannel activeChannel;
    
    /**
     * Each flag lets its outer callback fire at most once for this instance.
     */
    private volatile boolean didInvokeFailure;
    private volatile boolean didInvokeSuccess;
    private volatile boolean didInvokeDisconnection;
    
    public enum ChannelStatus {
        CONNECTED,
        FAILED,
        DISCONNECTED,
        UNKNOWN
    }
    
    private void logChannels() {
        for (int i = 0; i < channelList.size(); i++) {
            Logger.d(LOG_TAG, "Channel " + i + ":" + channelList.get(i).getChannelID());
        }
    }
    
    public DualPreferredChannel(BaseChannel... channels) {
        super(LOG_TAG);
        for (BaseChannel channel : channels) {
            channelList.add(channel);
            channelStatusList.add(ChannelStatus.UNKNOWN);
        }
        logChannels();
    }
    
    private boolean isActiveChannel(BaseChannel channel) {
        return (channel != null && channel == activeChannel);
    }
    
    /**
     * The channel is offered as active before the message is forwarded, so a message is passed on
     * only if its channel holds, or has just taken, the active role.
     */
    private void registerMessageReceiver(final BaseChannel channel) {
        channel.addReceiver(new SyncMessageEmitter.SyncMessageReceiver() {
            @Override
            public void onReceive(SyncMessage message) {
                Logger.d(LOG_TAG, "onReceive: " + channel.getChannelID() + " message:" + message.toString());
                setActiveChannel(channel);
                if (isActiveChannel(channel)) {
                    DualPreferredChannel.this.onReceive(message);
                }
            }
        });
    }
    
    /**
     * Example with A at index 0 and B: B's first message makes B active. A's next message makes A
     * active and disconnects B. A later message from B finds B neither preferred nor active, so B
     * is disconnected and its message is dropped.
     */
    private synchronized void setActiveChannel(BaseChannel channel) {
        if (activeChannel == null) {
            Logger.d(LOG_TAG, "setActiveChannel:" + channel.getChannelID());
            activeChannel = channel;
        } else {
            BaseChannel preferredChannel = channelList.get(0);
            if (channel == preferredChannel) {
                if (!isActiveChannel(preferredChannel)) {
                    // activeChannel changes before the old channel is disconnected, so any
                    // DISCONNECTED status that channel reports then is no longer from the active
                    // channel and is not passed on.
                    BaseChannel oldActiveChannel = activeChannel;
                    activeChannel = channel;
                    oldActiveChannel.disconnect();
                    
                    Logger.d(LOG_TAG, "setActiveChannel using priority:" + channel.getChannelID());
                }
            } else {
                if (!isActiveChannel(channel)) {
                    // disconnect the channel that is not the active one
                    channel.disconnect();
                }
            }
        }
    }
    
    /**
     * Records the status in the slot whose channel matches by identity, then reports at most one
     * outcome. Example with two channels: A FAILED gives [FAILED, UNKNOWN], so nothing is
     * reported; B FAILED then gives [FAILED, FAILED], and onConnectionFailure fires.
     */
    private void updateChannelState(ChannelStatus status, BaseChannel channel, IChannelProvider.IChannelStatusCallback channelCallback) {
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i) == channel) {
                channelStatusList.set(i, status);
                break;
            }
        }
        
        if (!didInvokeSuccess && status == ChannelStatus.CONNECTED) {
            didInvokeSuccess = true;
            channelCallback.onConnectionSuccess();

        } else if (!didInvokeFailure && status == ChannelStatus.FAILED) {
            boolean didAllChannelsFailed = true;

            for (ChannelStatus state : channelStatusList) {
                if (state != ChannelStatus.FAILED)
                    didAllChannelsFailed = false;
            }

            if (didAllChannelsFailed) {
                didInvokeFailure = true;
                channelCallback.onConnectionFailure(BelsarioError.newError("GENERIC_ERROR", "All channels failed"));
            }
        } else if (!didInvokeDisconnection && status == ChannelStatus.DISCONNECTED && isActiveChannel(channel)) {
            didInvokeDisconnection = true;
            channelCallback.onDisconnection(BelsarioError.newError("GENERIC_ERROR", "Active channel disconnected"));
        }
    }
    
    /**
     * Binds one inner channel to the caller's callback so updateChannelState knows which slot to
     * update.
     */
    public class ChannelStatusCallback implements IChannelProvider.IChannelStatusCallback {

        IChannelProvider.IChannelStatusCallback callback;
        BaseChannel channel;

        public ChannelStatusCallback(BaseChannel channel, IChannelProvider.IChannelStatusCallback callback) {
            this.channel = channel;
            this.callback = callback;
        }

        @Override
        public void onConnectionFailure(BelsarioError error) {
            Logger.d(LOG_TAG, "connection failure, channel:" + channel.getChannelID());
            updateChannelState(ChannelStatus.FAILED, channel, callback);
        }

        @Override
        public void onConnectionSuccess() {
            Logger.d(LOG_TAG, "connection success, channel:" + channel.getChannelID());
            updateChannelState(ChannelStatus.CONNECTED, channel, callback);
        }

        @Override
        public void onDisconnection(BelsarioError error) {
            Logger.d(LOG_TAG, "onDisconnection, channel:" + channel.getChannelID());
            updateChannelState(ChannelStatus.DISCONNECTED, channel, callback);
        }
    }

    @Override
    public void connect(IChannelProvider.IChannelStatusCallback callback) {
        super.connect(callback);
        
        for (BaseChannel channel : channelList) {
            channel.connect(new ChannelStatusCallback(channel, callback));
            registerMessageReceiver(channel);
        }
    }
    
    @Override
    public void disconnect() {
        super.disconnect();
        
        Logger.d(LOG_TAG, "disconnect");
        
        // Every inner channel is disconnected, whether or not one has been chosen as active.
        for (BaseChannel channel : channelList)
            channel.disconnect();
    }
    
    @Override
    public String getChannelID() {
        // Before a channel is active, this falls back to the ID given to the base constructor,
        // which is the class's simple name.
        return activeChannel != null ? activeChannel.getChannelID() : super.getChannelID();
    }

    @Override
    public void send(SyncMessage message, ICommandCallback<Boolean> callback) {
        super.send(message, callback);
        
        Logger.d(LOG_TAG, "sendMessage:" + message.toString());
        
        if (activeChannel != null) {
            Logger.d(LOG_TAG, "sendMessage using active channel:" + activeChannel.getChannelID());
            activeChannel.send(message, callback);
        } else {
            Logger.d(LOG_TAG, "sendMessage using all the channels");
            // The caller's callback is shared, so it may receive one result per inner channel.
            for (BaseChannel channel : channelList) {
                channel.send(message, callback);
            }
        }
    }
}
