/*
 * Wraps another channel as a decorator. connect, disconnect and the channel ID go to the wrapped
 * channel. Outgoing messages must pass beforeSend before they are handed down, and incoming
 * messages from the wrapped channel must pass beforeReceive before they are emitted to this
 * wrapper's own receivers. Extensions can be stacked, each one wrapping the previous one.
 */
package tv.belsario.sync.channel.extensions;

import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.utils.ICommandCallback;

public abstract class BaseChannelExtension extends BaseChannel {

    protected static String BASE_TAG = "BaseChannelExtension";
    protected String LOG_TAG = this.getClass().getSimpleName();

    public BaseChannel mExtendedChannel;

    public BaseChannelExtension(BaseChannel extendedChannel) {
        super(extendedChannel.getChannelID());
        mExtendedChannel = extendedChannel;

        // Registering as a receiver is what routes the wrapped channel's emitted messages into
        // this wrapper's onReceive.
        extendedChannel.addReceiver(this);

        // extent runs inside this constructor, before a subclass constructor body and its field
        // initializers have run, so a subclass's extent cannot rely on its own fields.
        extent();
    }

    @Override
    public void connect(IChannelProvider.IChannelStatusCallback callback) {
        mExtendedChannel.connect(callback);
    }

    @Override
    public void disconnect() {
        mExtendedChannel.disconnect();
    }

    @Override
    public String getChannelID() {
        return mExtendedChannel.getChannelID();
    }

    public BaseChannel getBaseChannel() {
        // Unwraps recursively through any nested extensions down to the innermost channel that is
        // not an extension.
        if (mExtendedChannel instanceof BaseChannelExtension) {
            return ((BaseChannelExtension) mExtendedChannel).getBaseChannel();
        }
        return mExtendedChannel;
    }

    @Override
    public void send(SyncMessage message, ICommandCallback<Boolean> callback) {
        // When beforeSend returns false, the message is logged as DROP and the callback is never
        // called.
        if (beforeSend(message))
            mExtendedChannel.send(message, callback);
        else
            log("DROP", message);
    }

    // SyncMessageReceiver implementation

    @Override
    public void onReceive(SyncMessage message) {
        // An accepted message goes through BaseChannel.onReceive, which logs RECV and emits it to
        // this wrapper's receivers, that is, the next layer up.
        if (beforeReceive(message))
            super.onReceive(message);
        else
            log("DROP", message);
    }

    // Extension implementation

    public abstract void extent();

    /**
     * The default hooks accept every message; subclasses override them to filter.
     */
    public boolean beforeSend(SyncMessage message) {
        return true;
    }

    public boolean beforeReceive(SyncMessage message) {
        return true;
    }
}
