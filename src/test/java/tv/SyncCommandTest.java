/*
 * Runs the TV receiver end to end through the Cast receiver context. startReceiver initializes the
 * module with an app adapter and keeps the context. fromSender, or a direct onMessageFromSender
 * call, then injects sender messages on the sync namespace. The assertions read a fake player's
 * recorded calls, the app adapter's onStart arguments, the key codes an activity received, the
 * receiver's sent messages, or channel status reports. Every test calls startReceiver first,
 * because cast is set only there and every injection goes through it.
 */
package tv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import com.google.android.gms.cast.tv.CastReceiverContext;
import com.valroto.weather.belsario.BelsarioModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.belsario.screen.api.Belsario;
import tv.belsario.screen.api.adapter.BelsarioAppAdapter;
import tv.belsario.screen.api.adapter.BelsarioPlayerAdapter;
import tv.belsario.screen.api.adapter.IAppAdapter;
import tv.belsario.screen.api.adapter.PhysicalRemoteAdapter;
import tv.belsario.screen.api.messages.PlaybackStatus;
import tv.belsario.screen.api.messages.VideoInfo;
import tv.belsario.screen.api.messages.VideoStatus;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.implementations.googlecast.GCTVCustomChannel;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;

@RunWith(RobolectricTestRunner.class)
public class SyncCommandTest {

    /**
     * The custom Cast namespace shared by the injected messages and the custom channel in the last
     * test.
     */
    private static final String NAMESPACE = "urn:x-cast:tv.belsario.sync";

    /**
     * Fake player adapter that logs each command as a string and updates its own VideoStatus, so
     * the status the receiver reports back reflects the last command.
     */
    static class Player extends BelsarioPlayerAdapter {
        final List<String> calls = new ArrayList<>();
        /**
         * getVideoStatus always returns this one object, so the status message sent back is
         * expected to carry id "video-1" and whatever state and position the commands left.
         */
        final VideoStatus status = new VideoStatus("video-1");

        @Override public void play() { calls.add("play"); status.mPlaybackStatus = PlaybackStatus.PLAYING; }
        @Override public void pause() { calls.add("pause"); status.mPlaybackStatus = PlaybackStatus.PAUSED; }
        /**
         * Stores the position in milliseconds, so after "seek 42000" the reported position "po" is
         * 42000.
         */
        @Override public void seek(long position) { calls.add("seek " + position); status.setPositionMs(position); }
        @Override public void stop(int statusCode) { calls.add("stop"); status.mPlaybackStatus = PlaybackStatus.STOPPED; }
        @Override public VideoStatus getVideoStatus() { return status; }
    }

    /** A screen that keeps the keys dispatched to it. */
    public static class KeysActivity extends Activity {
        /**
         * Key codes in dispatch order; returning true marks each event as handled.
         */
        final List<Integer> keys = new ArrayList<>();

        @Override public boolean dispatchKeyEvent(KeyEvent event) { keys.add(event.getKeyCode()); return true; }
    }

    /**
     * Null until startReceiver runs.
     */
    private CastReceiverContext cast;

    /** The TV app's start of the receiver, with an app id set. */
    private void startReceiver(IAppAdapter appAdapter) {
        System.setProperty("belsario.app.id", "weather-tv");
        new BelsarioModule().initialize(RuntimeEnvironment.getApplication(), appAdapter);
        // Taken after initialize; tests inject sender messages and read the receiver's replies
        // through this context.
        cast = CastReceiverContext.getInstance();
    }

    /**
     * Sends a video request from sender "phone-1" with tx 1 and no session. All three calls in the
     * first test use tx 1, yet all three commands are expected to reach the player.
     */
    private void fromSender(String name, String param) throws Exception {
        JSONObject cmd = new JSONObject().put("type", "req").put("ns", "video").put("name", name);
        // param is optional; a seek passes its position as the string "42000".
        if (param != null) cmd.put("param", param);
        JSONObject header = new JSONObject().put("id", "android:phone-1").put("tx", 1);
        cast.onMessageFromSender(NAMESPACE, "phone-1",
                new JSONObject().put("h", header).put("b", new JSONObject().put("cmd", cmd)).toString());
    }

    @Test
    public void playSeekPauseAreDecodedReachThePlayerAndItsStatusGoesBack() throws Exception {
        startReceiver(new BelsarioAppAdapter());
        Player player = new Player();
        // Registers the fake player before any command arrives.
        Belsario.getInstance().setPlayerAdapter(null, player);

        fromSender("play", null);
        fromSender("seek", "42000");
        fromSender("pause", null);

        // Commands arrive in sending order, and the seek's string param reaches the player as the
        // long 42000.
        assertEquals(Arrays.asList("play", "seek 42000", "pause"), player.calls);
        List<CastReceiverContext.SentMessage> sent = cast.getSentMessages();
        // The last sent message is the reply after "pause". Its body holds a "status" command and
        // a "vstatus" object with the fields id, st and po.
        JSONObject body = new JSONObject(sent.get(sent.size() - 1).message).getJSONObject("b");
        assertEquals("status", body.getJSONObject("cmd").getString("name"));
        assertEquals("video-1", body.getJSONObject("vstatus").getString("id"));
        assertEquals("paused", body.getJSONObject("vstatus").getString("st"));
        // The fake's pause does not touch the position, so the earlier seek's 42000 is still
        // reported.
        assertEquals(42000L, body.getJSONObject("vstatus").getLong("po"));
    }

    @Test
    public void startVideoHandsTheVideoAndItsCustomMetadataToTheApp() throws Exception {
        final List<VideoInfo> started = new ArrayList<>();
        final List<Long> positions = new ArrayList<>();
        // Records the arguments of each onStart call so the test can check what the start_video
        // command delivered.
        startReceiver(new BelsarioAppAdapter() {
            @Override
            public void onStart(VideoInfo videoInfo, long position) {
                started.add(videoInfo);
                positions.add(position);
            }
        });
        // A start_video body: the command's param "5000", "vinfo" with the id and the live flag,
        // and "vinfoext" with a title and a nested custommetadata object.
        JSONObject body = new JSONObject()
                .put("cmd", new JSONObject().put("type", "req").put("ns", "video").put("name", "start_video").put("param", "5000"))
                .put("vinfo", new JSONObject().put("id", "live-7").put("islive", true))
                .put("vinfoext", new JSONObject().put("title", "Storm watch")
                        .put("custommetadata", new JSONObject().put("watch", new JSONObject().put("id", "live-7"))));
        // The header carries only the sender id, with neither tx nor session.
        cast.onMessageFromSender(NAMESPACE, "phone-1",
                new JSONObject().put("h", new JSONObject().put("id", "android:phone-1")).put("b", body).toString());

        assertEquals(1, started.size());
        assertEquals("live-7", started.get(0).getGUID());
        assertEquals(true, started.get(0).isLive());
        assertEquals("Storm watch", started.get(0).getTitle());
        // The custom metadata reaches the app as a JSON object with its nesting intact.
        assertEquals("live-7", started.get(0).getCustomMetadata().getJSONObject("watch").getString("id"));
        // The string param "5000" arrives as the start position 5000.
        assertEquals(Long.valueOf(5000), positions.get(0));
    }

    @Test
    public void aPhysicalRemotePlayerGetsThePlayKeyForPlayAndThePauseKeyForPause() throws Exception {
        startReceiver(new BelsarioAppAdapter());
        // The monitor is initialized before the activity is built, so that activity starts after
        // the monitor exists.
        AppStateMonitor.getInstance().init(RuntimeEnvironment.getApplication());
        KeysActivity screen = Robolectric.buildActivity(KeysActivity.class).setup().get();
        // Only seek, stop and getVideoStatus are overridden. play and pause stay the adapter's
        // own, and the test expects them to send media keys.
        Belsario.getInstance().setPlayerAdapter(null, new PhysicalRemoteAdapter() {
            @Override public void seek(long position) { }
            @Override public void stop(int statusCode) { }
            @Override public VideoStatus getVideoStatus() { return new VideoStatus("video-1"); }
        });

        fromSender("play", null);
        fromSender("pause", null);

        // One key per command, in order: play gives KEYCODE_MEDIA_PLAY and pause gives
        // KEYCODE_MEDIA_PAUSE.
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE), screen.keys);
    }

    @Test
    public void theReceiverChannelReportsThatItConnected() {
        startReceiver(new BelsarioAppAdapter());
        final List<String> reports = new ArrayList<>();
        // Connects a GCTVCustomChannel on the same namespace; each callback adds its outcome to
        // reports.
        Belsario.getInstance().connect(new GCTVCustomChannel(NAMESPACE), new IChannelProvider.IChannelStatusCallback() {
            @Override public void onConnectionSuccess() { reports.add("connected"); }
            @Override public void onConnectionFailure(BelsarioError error) { reports.add("failed"); }
            @Override public void onDisconnection(BelsarioError error) { reports.add("disconnected"); }
        });

        // Exactly one report, "connected", is present right after connect returns, so here the
        // report arrives before connect returns.
        assertEquals(Arrays.asList("connected"), reports);
    }
}
