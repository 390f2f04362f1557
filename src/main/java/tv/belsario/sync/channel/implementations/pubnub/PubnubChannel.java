/*
 * Adds nothing to BaseChannel; only the channel id given here is passed up to it.
 */
package tv.belsario.sync.channel.implementations.pubnub;

import tv.belsario.sync.channel.base.BaseChannel;

/** A sync channel carried by PubNub: PubnubService subscribes it and routes its messages to onReceive. */
public class PubnubChannel extends BaseChannel {

    public PubnubChannel(String channelID) {
        super(channelID);
    }
}
