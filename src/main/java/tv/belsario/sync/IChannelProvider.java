/*
 * A provider is keyed by channel name. registerChannelHandler attaches a processor for incoming
 * messages and a status callback for connection changes. sendMsg publishes a JSON message and
 * reports a Boolean result, and deregisterChannelHandler takes the same name.
 */
package tv.belsario.sync;

import org.json.JSONObject;

import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ICommandCallback;

/** A transport that subscribes to a channel, hands on what arrives there and publishes to it. */
public interface IChannelProvider {

    interface IChannelProcessor {
        void processChannelMsg(Object message);
    }

    interface IChannelStatusCallback {
        void onConnectionSuccess();

        void onConnectionFailure(BelsarioError error);

        void onDisconnection(BelsarioError error);
    }

    void registerChannelHandler(String channel, IChannelProcessor channelProcessor, IChannelStatusCallback callback);

    void sendMsg(String channel, JSONObject message, ICommandCallback<Boolean> callback);

    void deregisterChannelHandler(String channel);
}
