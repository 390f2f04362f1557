/*
 * Turns a SyncChannelConfig into a working channel. createChannel picks the transport channel for
 * the type, and create wraps it in extension layers. Send calls pass from the outermost layer
 * inward, and received messages pass from the transport outward, so the layers added first see
 * incoming messages first. Dual configs recurse through create, which gives each inner channel its
 * own full stack before the dual channel itself is wrapped.
 */
package tv.belsario.sync.channel.factory;

import java.util.ArrayList;
import java.util.List;

import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.channel.extensions.DuplicateCheckExtension;
import tv.belsario.sync.channel.extensions.SendDelayExtension;
import tv.belsario.sync.channel.extensions.SenderCheckExtension;
import tv.belsario.sync.channel.extensions.SenderSessionExtension;
import tv.belsario.sync.channel.extensions.SenderTesterCheckExtension;
import tv.belsario.sync.channel.implementations.dual.DualPreferredChannel;
import tv.belsario.sync.channel.implementations.googlecast.GCCustomChannel;
import tv.belsario.sync.channel.implementations.googlecast.GCTVCustomChannel;
import tv.belsario.sync.channel.implementations.pubnub.PubnubChannel;

public class SyncChannelFactory {

    public static BaseChannel create(SyncChannelConfig syncChannelConfig) {

        BaseChannel channel = createChannel(syncChannelConfig);
        
        // Example: a "pubnub" config yields
        // SenderSessionExtension(SendDelayExtension(DuplicateCheckExtension(SenderCheckExtension(PubnubChannel)))),
        // while "google_cast_tv" yields only DuplicateCheckExtension(GCTVCustomChannel).
        if (syncChannelConfig.getChannelType().equals("sender_test")) {
            channel = new SenderTesterCheckExtension(channel);
        }
        else if (!syncChannelConfig.getChannelType().equals("google_cast_tv")) {
            channel = new SenderCheckExtension(channel);
        }
        // Every type gets the duplicate check, placed above the sender filter where one exists.
        channel = new DuplicateCheckExtension(channel);

        if (!syncChannelConfig.getChannelType().equals("google_cast_tv")) {
            channel = new SendDelayExtension(channel);
            channel = new SenderSessionExtension(channel);
        }
        
        return channel;
    }

    private static BaseChannel createChannel(SyncChannelConfig syncChannelConfig) {
        BaseChannel channel = null;
        
        String channelType = syncChannelConfig.getChannelType();
        // Any type without a case, such as "dual_redundant", gets a PubnubChannel through default.
        // "local" and "sender_test" also map to PubnubChannel, and "sender_test" differs only in
        // the filter that create adds.
        switch (channelType) {
            case "pubnub":
            default:
                channel = createPubnubChannel(syncChannelConfig);
                break;
            case "sender_test":
                channel = createPubnubChannel(syncChannelConfig);
                break;

            case "local":
                channel = createLocalChannel(syncChannelConfig);
                break;
            case "dual_preferred":
                channel = createDualPreferredChannel(syncChannelConfig);
                break;
            case "google_cast":
                channel = createGoogleCastChannel(syncChannelConfig);
                break;
            case "google_cast_tv":
                channel = createGoogleCastTVChannel(syncChannelConfig);
                break;
        }
        return channel;
    }

    private static BaseChannel createDualPreferredChannel(SyncChannelConfig syncChannelConfig) {
        BaseChannel channel;
        ArrayList<BaseChannel> channels = new ArrayList<BaseChannel>();
        
        List<SyncChannelConfig> syncChannelConfigs = SyncChannelConfigFactory.getDualChannelsConfig(syncChannelConfig);
        // Each inner config is built with create, so it carries its own extension stack; the dual
        // channel receives the channels in list order.
        for (SyncChannelConfig config : syncChannelConfigs) {
            channels.add(create(config));
        }
        channel = new DualPreferredChannel(channels.toArray(new BaseChannel[channels.size()]));
        return channel;
    }

    private static BaseChannel createPubnubChannel(SyncChannelConfig syncChannelConfig) {
        // Only the channel ID from the config is used; its options are not read here.
        return new PubnubChannel(syncChannelConfig.getChannelId());
    }

    private static BaseChannel createLocalChannel(SyncChannelConfig syncChannelConfig) {
        return createPubnubChannel(syncChannelConfig);
    }

    private static BaseChannel createGoogleCastTVChannel(SyncChannelConfig syncChannelConfig) {
        return new GCTVCustomChannel(syncChannelConfig.getChannelId());
    }

    private static BaseChannel createGoogleCastChannel(SyncChannelConfig syncChannelConfig) {
        return new GCCustomChannel(syncChannelConfig.getChannelId());
    }

}
