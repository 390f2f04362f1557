/*
 * Builds the phone player fragment the way an app does. Parameters carry one stream item, a
 * metadata loader that never answers, a playback loader that answers at once and a listener that
 * records event names. addBaseFragmentArgs packs them into the fragment's argument bundle.
 * ManifestLoader calls back synchronously, so the load events are in the Recorder once the
 * fragment is committed and the main looper idled; only the real player's playback error needs
 * waiting for. The nested loaders and Recorder are package-visible, and MediaPlaybackLoaderTest
 * reuses them.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valroto.android.video.playback.player.ext.mobile.FoxMobilePlayer;
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment;
import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.FoxExoPlayer;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.cloudconfig.CloudConfigBody;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone's player screen starts from its arguments, loads the item through the playback loader
 * and FoxPlayer reports the real player's state changes and errors to its EventListeners.
 */
@RunWith(RobolectricTestRunner.class)
public class FoxPlayerFragmentTest {

    /** Answers every playback request with one HLS manifest url, or with a fatal 500 when failing. */
    static class ManifestLoader extends ParcelableMediaPlaybackLoader {
        /**
         * Kept only in the instance, since writeToParcel writes nothing.
         */
        final boolean failing;
        ManifestLoader(boolean failing) { this.failing = failing; }

        @Override
        public void loadMediaPlayback(Context context, StreamMedia streamMedia, boolean fromRestart, OnMediaPlaybackLoadCompleteListener listener) {
            // Both overloads answer the same way, whichever one the fragment calls.
            loadMediaPlayback(streamMedia, fromRestart, listener);
        }

        @Override
        public void loadMediaPlayback(StreamMedia streamMedia, boolean fromRestart, OnMediaPlaybackLoadCompleteListener listener) {
            // Failure reports code 500, fatal, with no throwable. Success passes the item and
            // fromRestart straight back with just a manifest URL and a sid; the rest is null.
            if (failing) listener.onMediaPlaybackLoadFailure(500, "no stream", true, null);
            else listener.onMediaPlaybackLoadSuccess(streamMedia, null, null, "http://127.0.0.1:1/v.m3u8", "sid", null, null, fromRestart);
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) { }
    }

    /**
     * Every load method returns without calling its listener, so no metadata ever arrives. The
     * configuration getters answer null, and the user agent is "test".
     */
    static class NoMetadataLoader extends ParcelableMediaMetadataLoader {
        @Override public CloudConfigBody getCloudConfig() { return null; }
        @Override public void setCloudConfig(CloudConfigBody cloudConfig) { }
        @Override public String getUserAgent() { return "test"; }
        @Override public MediaMetadataLoaderConfiguration getMediaMetadataLoaderConfiguration() { return null; }
        @Override public MediaMetadataLoader.Configuration getMetadataLoaderConfiguration() { return null; }
        @Override public void loadMediaMetadata(MediaMetadataLoaderConfiguration c, OnMediaMetadataLoadCompleteListener l) { }
        @Override public void loadMediaMetadata(MediaMetadataLoader.Configuration c, OnMediaMetadataLoadCompleteListener l) { }
        @Override public void loadMediaMetadata(Context context, MediaMetadataLoaderConfiguration c, OnMediaMetadataLoadCompleteListener l) { }
        @Override public void loadMediaMetadata(Context context, MediaMetadataLoader.Configuration c, OnMediaMetadataLoadCompleteListener l) { }
        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) { }
    }

    /** Records the names of the events it receives. */
    static class Recorder extends ParcelableEventListener {
        /**
         * Kept in arrival order. The loaded and loadError entries carry their URL, or their code
         * and fatal flag, so asserts can match exact strings such as loadError:500:true.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The item from the latest onPlaybackLoaded. A later load overwrites it, and the back
         * stack test relies on that.
         */
        StreamMedia loaded;
        @Override public void onPlaybackLoading(PlaybackEvent e) { events.add("loading"); }
        @Override public void onPlaybackLoaded(PlaybackEvent e) { events.add("loaded:" + e.getManifestUrl()); loaded = e.getStreamMedia(); }
        @Override public void onBufferingStarted(PlayerEvent e) { events.add("bufferingStarted"); }
        @Override public void onBufferingCompleted(PlayerEvent e) { events.add("bufferingCompleted"); }
        @Override public void onPlayClicked(PlayerEvent e) { events.add("play"); }
        @Override public void onPauseClicked(PlayerEvent e) { events.add("pause"); }
        @Override public void onPlaybackLoadError(ErrorEvent e) { events.add("loadError:" + e.getErrorCode() + ":" + e.isFatal()); }
        @Override public void onPlaybackError(ErrorEvent e) { events.add("playbackError"); }
        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) { }
    }

    private static FoxPlayerFragment startPlayerScreen(boolean failingLoader, Recorder recorder) {
        // A plain FragmentActivity is enough, since the fragment is added to android.R.id.content.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StreamMedia media = new ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "vod-1")
                .setName("Morning forecast")
                .build();
        DefaultPlayerFragmentParameters parameters = new DefaultPlayerFragmentParameters.Builder(media)
                .setMediaMetadataLoader(new NoMetadataLoader())
                .setMediaPlaybackLoader(new ManifestLoader(failingLoader))
                .setEventListeners(Collections.singletonList(recorder))
                .build();

        android.os.Bundle args = new android.os.Bundle();
        FoxPlayerFragment fragment = new FoxPlayerFragment();
        // addBaseFragmentArgs takes the play-item parameters as their default type, hence the
        // cast.
        FoxPlayerFragment.addBaseFragmentArgs(args, parameters,
                (DefaultPlayerFragmentPlayItemParameters) parameters.getPlayItemParameters());
        fragment.setArguments(args);
        // commitNow moves the fragment through its lifecycle to the activity's state at once.
        // Idling the main looper then runs the work it posted, so the loader's events are recorded
        // before this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void playerFragmentLoadsTheItemAndForwardsPlayerEvents() throws InterruptedException {
        Recorder recorder = new Recorder();
        FoxPlayerFragment fragment = startPlayerScreen(false, recorder);

        FoxMobilePlayer player = fragment.getFoxPlayer();
        assertNotNull(player);
        FoxExoPlayer exoPlayer = player.getExoPlayer();
        assertNotNull(exoPlayer);
        assertTrue(recorder.events.contains("loaded:http://127.0.0.1:1/v.m3u8"));
        // the real player gets the manifest, is told to play and buffers
        assertEquals("http://127.0.0.1:1/v.m3u8", exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exoPlayer.getPlayWhenReady());
        assertTrue(recorder.events.contains("bufferingStarted"));

        // nothing answers on port 1: the player's source error reaches the listeners
        MediaPlaybackLoaderTest.waitFor(() -> recorder.events.contains("playbackError"));
        // waitFor moves the looper clock forward, which lets the player's retries and its error
        // run. It returns quietly after 15 s, so this assert follows it, with the event list as
        // the failure message.
        assertTrue(recorder.events.toString(), recorder.events.contains("playbackError"));
    }

    @Test
    public void aFatalPlaybackLoadFailureReachesTheListeners() {
        Recorder recorder = new Recorder();
        startPlayerScreen(true, recorder);

        // No waiting is needed here: the failing loader already answered during startPlayerScreen.
        assertTrue(recorder.events.contains("loadError:500:true"));
        // A fatal load failure must not also produce a loaded event.
        assertTrue(recorder.events.stream().noneMatch(e -> e.startsWith("loaded")));
    }

    @Test
    public void aScreenBackFromTheBackStackResumesWhereItWas() {
        Recorder recorder = new Recorder();
        FoxPlayerFragment fragment = startPlayerScreen(false, recorder);
        // Seeks the current player, so that position is what the screen leaves at.
        fragment.getFoxPlayer().getExoPlayer().seekTo(5000);

        FragmentManager manager = fragment.getParentFragmentManager();
        // Replacing the fragment with addToBackStack keeps its instance but destroys its view, and
        // popping the back stack creates the view again.
        manager.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        // Runs the replace first, so the pop finds that entry on the back stack.
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        // Lets the main-thread work of the restored screen run before recorder.loaded is read.
        ShadowLooper.idleMainLooper();

        // the new player's item starts at the position the screen left
        assertEquals(5000L, recorder.loaded.getContentPosition());
    }
}
