package phoneplanwatch;

import android.content.Context;
import android.os.Parcel;

import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.cloudconfig.CloudConfigBody;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

/** The video SDK's REST loaders are not in the build: these answer a player screen in tests. */
final class TestPlayerLoaders {
    /** Answers every playback request with one HLS manifest url. */
    static class Manifest extends ParcelableMediaPlaybackLoader {
        @Override
        public void loadMediaPlayback(Context context, StreamMedia streamMedia, boolean fromRestart, OnMediaPlaybackLoadCompleteListener listener) {
            loadMediaPlayback(streamMedia, fromRestart, listener);
        }

        @Override
        public void loadMediaPlayback(StreamMedia streamMedia, boolean fromRestart, OnMediaPlaybackLoadCompleteListener listener) {
            listener.onMediaPlaybackLoadSuccess(streamMedia, null, null, "http://127.0.0.1:1/live.m3u8", "sid", null, null, fromRestart);
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) { }
    }

    static class NoMetadata extends ParcelableMediaMetadataLoader {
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
}
