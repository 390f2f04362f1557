package adssecondscreen;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.belsario.screen.api.Belsario;
import tv.belsario.screen.api.adapter.BelsarioPlayerAdapter;
import tv.belsario.screen.api.messages.PlaybackStatus;
import tv.belsario.screen.api.messages.VideoStatus;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.VideoCommandMessage;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.ICommandCallback;

@RunWith(RobolectricTestRunner.class)
public class SyncCommandTest {

    /** The channel under test: what is sent on it is kept. */
    static class RecordingChannel extends BaseChannel {
        final List<SyncMessage> sent = new ArrayList<>();

        RecordingChannel() { super("screen-channel"); }

        @Override
        public void send(SyncMessage msg, ICommandCallback<Boolean> callback) {
            super.send(msg, callback);
            sent.add(msg);
        }
    }

    static class Player extends BelsarioPlayerAdapter {
        final List<String> calls = new ArrayList<>();
        final VideoStatus status = new VideoStatus("video-1");

        @Override public void play() { calls.add("play"); status.mPlaybackStatus = PlaybackStatus.PLAYING; }
        @Override public void pause() { calls.add("pause"); status.mPlaybackStatus = PlaybackStatus.PAUSED; }
        @Override public void seek(long position) { calls.add("seek " + position); status.setPositionMs(position); }
        @Override public void stop(int statusCode) { calls.add("stop"); status.mPlaybackStatus = PlaybackStatus.STOPPED; }
        @Override public VideoStatus getVideoStatus() { return status; }
    }

    private static SyncMessage command(String name, String param) {
        VideoCommandMessage message = new VideoCommandMessage();
        message.setName(name);
        if (param != null) message.setParam(param);
        return message;
    }

    @Test
    public void playSeekPauseReachThePlayerAndItsStatusGoesBack() {
        RecordingChannel channel = new RecordingChannel();
        Player player = new Player();
        Belsario.getInstance().connect(channel, null);
        Belsario.getInstance().setPlayerAdapter(null, player);

        channel.onReceive(command("play", null));
        channel.onReceive(command("seek", "42000"));
        channel.onReceive(command("pause", null));

        assertEquals(Arrays.asList("play", "seek 42000", "pause"), player.calls);
        VideoStatusMessage status = (VideoStatusMessage) channel.sent.get(channel.sent.size() - 1);
        assertEquals("status", status.getName());
        assertEquals("video-1", status.getGUID());
        assertEquals("paused", status.getVideoStatus());
        assertEquals(42000L, status.getVideoPosition());
    }
}
