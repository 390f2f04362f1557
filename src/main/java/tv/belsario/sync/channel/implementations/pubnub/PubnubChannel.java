package tv.belsario.sync.channel.implementations.pubnub;

import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.utils.ICommandCallback;

/** A sync channel carried by PubNub: PubnubService subscribes it and routes its messages to onReceive. */
public class PubnubChannel extends BaseChannel {

    public PubnubChannel(String channelID) {
        super(channelID);
    }

    @Override
    public void connect(IChannelProvider.IChannelStatusCallback callback) {
        super.connect(callback);
        PubnubService.getInstance().subscribe(this, callback);
    }

    @Override
    public void disconnect() {
        super.disconnect();
        PubnubService.getInstance().disconnect(this);
    }

    @Override
    public void send(SyncMessage msg, ICommandCallback<Boolean> callback) {
        super.send(msg, callback);
        PubnubService.getInstance().send(msg, this, callback);
    }
}
