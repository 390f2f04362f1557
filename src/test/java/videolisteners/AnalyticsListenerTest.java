/*
 * Mounts the phone player fragment in an activity that is itself the analytics listener and the
 * client-properties provider, so every event the listeners emit lands in its two lists. The
 * parameters carry the media, a default metadata loader, a playback loader that answers at once,
 * and two event listeners. They are written into the fragment's arguments before the fragment is
 * committed. After the main looper runs, the test finds the playback-started event, checks two of
 * its properties, and expects buffering to be the last event heard.
 */
package videolisteners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.FragmentActivity;

import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment;
import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;
import com.valroto.android.video.player.listener.segment.SegmentEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host activity gets the player's analytics events: the phone's player screen adds the
 * SegmentEventListener (and Conviva's, which must not break the flow) from its parameters to FoxPlayer, which hands it the stream's events.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsListenerTest {

    /** The app's host: receives the analytics events and names the client's properties. */
    public static class HostActivity extends FragmentActivity implements FoxVideoAnalyticsListener, FoxClientProperties {
        /**
         * The two lists stay in step: entry i of names pairs with entry i of properties, which is
         * how the started event's properties are found.
         */
        final List<String> names = new ArrayList<>();
        final List<Map<String, Object>> properties = new ArrayList<>();
        @Override public void onEventFired(String eventName, Map<String, ?> props) {
            names.add(eventName);
            // A copy is stored, so later changes to the map by the sender leave the recorded entry
            // as it was.
            properties.add(new java.util.HashMap<>(props));
        }
        @Override public String getPublisher() { return "weather"; }
        @Override public String getPrimaryBusinessUnit() { return "fox weather"; }
        @Override public String getPlayerType() { return "mobile"; }
    }

    /**
     * Answers at once with a fixed manifest URL and session ID and nulls elsewhere, so playback
     * starts with no server. The context overload just forwards to the other overload, passing
     * fromRestart through unchanged.
     */
    static class ManifestLoader extends ParcelableMediaPlaybackLoader {
        @Override
        public void loadMediaPlayback(Context context, StreamMedia media, boolean fromRestart, OnMediaPlaybackLoadCompleteListener l) {
            loadMediaPlayback(media, fromRestart, l);
        }
        @Override
        public void loadMediaPlayback(StreamMedia media, boolean fromRestart, OnMediaPlaybackLoadCompleteListener l) {
            l.onMediaPlaybackLoadSuccess(media, null, null, "http://127.0.0.1:1/v.m3u8", "sid", null, null, fromRestart);
        }
        @Override public int describeContents() { return 0; }
        /**
         * The class has no fields, so there is nothing to write to the parcel.
         */
        @Override public void writeToParcel(Parcel dest, int flags) { }
    }

    @Test
    public void streamEventsReachTheHostThroughTheSegmentListener() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        StreamMedia media = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "vod-1")
                .setName("Morning forecast").build();
        DefaultPlayerFragmentParameters parameters = new DefaultPlayerFragmentParameters.Builder(media)
                .setMediaMetadataLoader(new DefaultMediaMetadataLoader(new ClientConfiguration.Builder().create()))
                .setMediaPlaybackLoader(new ManifestLoader())
                .setEventListeners(List.of(new SegmentEventListener(true),
                        new ConvivaEventListener("key", "http://127.0.0.1:1", ConvivaEventListener.NONE)))
                .build();
        Bundle args = new Bundle();
        // Both parameter objects go into the arguments bundle; the cast assumes the builder
        // produced the default play-item type.
        FoxPlayerFragment.addBaseFragmentArgs(args, parameters,
                (DefaultPlayerFragmentPlayItemParameters) parameters.getPlayItemParameters());
        FoxPlayerFragment fragment = new FoxPlayerFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its player exists before the looper
        // runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Running the main looper lets the posted loads and the playback start go through, which
        // produces the events.
        ShadowLooper.idleMainLooper();

        // indexOf finds the first started event, or -1 if there is none; the assert message then
        // shows every name received.
        int started = host.names.indexOf("Video Playback Started");
        assertTrue(host.names.toString(), started >= 0);
        Map<String, Object> props = host.properties.get(started);
        assertEquals("vod-1", props.get("content_asset_id"));
        // No autoplay setting was given in the parameters, yet the event reports true.
        assertEquals(true, props.get("video_is_autoplay"));

        // the real player, handed the manifest, buffers it: the host hears that through the Segment listener
        assertEquals("Video Playback Buffer Started", host.names.get(host.names.size() - 1));
    }
}
