package com.valroto.android.video.player.listener.mux;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import muxerror.PlaybackErrorException;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import java.util.List;
import java.util.Objects;

import media.MediaUtils;

import muxmodel.CustomerPlayerData;
import muxmodel.CustomerVideoData;

/**
 * <h3>Analytics</h3>
 * <p>
 * Subclass of {@link ParcelableEventListener} to track analytics via Mux.
 */
public class MuxEventListener extends ParcelableEventListener implements LifecycleObserver {
    /**
     * Mux player metadata for the current session.
     */
    private CustomerPlayerData mCustomerPlayerData = new CustomerPlayerData();
    /**
     * Mux video metadata for the current session.
     */
    private CustomerVideoData mCustomerVideoData = new CustomerVideoData();
    /**
     * Environment key used to start a Mux session.
     */
    private final String mEnvironmentKey;
    /**
     * A reference to the class responsible for sending the exo player data to Mux.
     *
     * @see MuxStatsExoPlayer
     */
    private MuxStatsExoPlayer mMuxPlayer;
    private FoxPlayer foxPlayer;

    /**
     * Instantiate a new instance of Mux Player
     *
     * @param context     Context needed to instantiate a Mux Player
     * @param manifestUrl URL to the manifest of the video
     * @param foxPlayer   FoxPlayer
     * @param playerView  player view
     */
    private void createPlayer(Context context, String manifestUrl, FoxPlayer foxPlayer, View playerView) {
        // Use the existing ExoPlayer instance to hook up analytics.
        mMuxPlayer =
                new FoxMuxStatsExoPlayer(context, foxPlayer, "Android MPF", mCustomerPlayerData, mCustomerVideoData);
        // Automatic error tracking is off, so errors reach Mux only through logError, which
        // reports fatal errors alone and ends the session afterwards.
        mMuxPlayer.setAutomaticErrorTracking(false);
        // Without a manifest URL, no stream type is set and Mux keeps its own default.
        if (manifestUrl != null) {
            Uri manifestUri = Uri.parse(manifestUrl);
            mMuxPlayer.setStreamType(MediaUtils.inferContentType(manifestUri));
        }

        // Report the display size to Mux.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display;
        // If the window service is unavailable, the screen size is simply not reported.
        if (wm != null) {
            display = wm.getDefaultDisplay();
            Point sizePoint = new Point();
            display.getSize(sizePoint);
            mMuxPlayer.setScreenSize(sizePoint.x, sizePoint.y);
        }
        mMuxPlayer.setPlayerView(playerView);
    }

    /**
     * Get the type of the active network.
     *
     * @param context Context used to reach the connectivity service
     * @return "WIFI", "Cellular", "Wired" or {@code null} if unknown
     */
    private String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Newer releases read transports from NetworkCapabilities; older ones fall back to the
            // NetworkInfo type.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Network netInfo = cm.getActiveNetwork();
                if (netInfo != null) {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(netInfo);
                    // Capabilities can be missing for a network that has just gone away; that
                    // counts as unknown.
                    if (Objects.equals(nc, null)) return null;
                    // The checks run in this order, so a network reporting both Wi-Fi and cellular
                    // is reported as "WIFI".
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return "WIFI";
                    } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return "Cellular";
                    } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return "Wired";
                    }
                }
            } else {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                // A network that exists but is not connected is treated as unknown.
                if (ni != null && ni.isConnected()) {
                    if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        return "WIFI";
                    } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return "Cellular";
                    } else if (ni.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        return "Wired";
                    }
                }
            }
        }
        // Reached for any other transport, such as VPN or Bluetooth, and when no connectivity
        // service or active network exists.
        return null;
    }

    /**
     * Constructor
     *
     * @param environmentKey    String An environment key to start a Mux session
     */
    public MuxEventListener(String environmentKey) {
        mEnvironmentKey = environmentKey;
    }

    /**
     * Initialize Mux metadata
     *
     * @param manifestUrl      Mux manifest Url
     * @param muxMetadata      Model object for Mux metadata
     */
    private void initMetadata(String manifestUrl, StreamProperties muxMetadata) throws IllegalArgumentException {
        mCustomerPlayerData = new CustomerPlayerData();
        mCustomerPlayerData.setEnvironmentKey(mEnvironmentKey);
        mCustomerPlayerData.setPlayerName(muxMetadata.getMuxPlayerName());
        // This version string is repeated in the debug message in onPlaybackLoaded; keep the two
        // equal.
        mCustomerPlayerData.setPlayerVersion("4.3.0-release");
        mCustomerPlayerData.setExperimentName(muxMetadata.getMuxExperimentName());
        // Sub-property ids are sent in lower case; a null id stays null rather than throwing.
        mCustomerPlayerData.setSubPropertyId(muxMetadata.getMuxSubPropertyId() != null ? muxMetadata.getMuxSubPropertyId().toLowerCase() : null);
        mCustomerPlayerData.setViewerUserId(muxMetadata.getMuxViewerUserId());

        mCustomerVideoData = new CustomerVideoData();
        mCustomerVideoData.setVideoTitle(muxMetadata.getMuxVideoTitle());
        // The CDN name is lower-cased the same way, with null passed through unchanged.
        mCustomerVideoData.setVideoCdn(muxMetadata.getMuxVideoCdn() != null ? muxMetadata.getMuxVideoCdn().toLowerCase() : null);
        mCustomerVideoData.setVideoSeries(muxMetadata.getMuxVideoSeries());
        mCustomerVideoData.setVideoStreamType(muxMetadata.getMuxVideoStreamType());
        mCustomerVideoData.setManifestUrl(manifestUrl);
    }

    /**
     * Show a message and icons in the Mux TextView of each debug view.
     *
     * @param context            Context
     * @param analyticFatalError Icon Drawable placed on the left
     * @param analyticMuxFatalError Icon Drawable placed on the right
     * @param debugNetworkMessage0   Message text
     * @param networkErrorColorResId Message text color
     */
    private void setDebugTextView(FoxPlayer foxPlayer, final Context context, Drawable analyticFatalError, Drawable analyticMuxFatalError,
                                  final String debugNetworkMessage0, @ColorRes final int networkErrorColorResId) {
        final List<FoxPlayerDebugView> debugViews;
        if ((debugViews = foxPlayer.getDebugViews()) != null) {
            for (FoxPlayerDebugView fpdv : debugViews) {
                final TextView analyticsMuxTextView = fpdv.getAnalyticsMuxTextView();
                if (analyticsMuxTextView != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // set color and message
                            analyticsMuxTextView.setTextColor(ContextCompat.getColor(context, networkErrorColorResId));
                            analyticsMuxTextView.setText(debugNetworkMessage0);

                            // get the currently placed drawables
                            Drawable [] currentDrawables = analyticsMuxTextView.getCompoundDrawables();

                            // place the icons on the left and right, keep the top and bottom ones
                            analyticsMuxTextView.setCompoundDrawablesWithIntrinsicBounds(analyticFatalError, currentDrawables[1], analyticMuxFatalError, currentDrawables[3]);
                        }
                    });
                }
            }
        }
    }

    /**
     * Call setPlayerView on MuxStatsExoPlayer
     *
     * @param playerView View that is showing the video
     * @see MuxStatsExoPlayer
     */
    private void setPlayerView(View playerView) {
        // Ignored when no session is active or no view is given, so it never recreates a player.
        if (mMuxPlayer != null && playerView != null) {
            mMuxPlayer.setPlayerView(playerView);
        }
    }

    /**
     * Stop observing the lifecycle once it is destroyed.
     *
     * @param lifecycle The owner of the observed lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner lifecycle) {
        // Without this the destroyed owner would keep a reference to this listener.
        lifecycle.getLifecycle().removeObserver(this);
    }

    /**
     * If the user is listening to background audio, or the player should go to PiP on home, do not end the Mux video tracking here.
     *
     * @param lifecycle The owner of the observed lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(LifecycleOwner lifecycle) {
        // A session survives a pause only while the player keeps playing unseen (background audio
        // or PiP on home); with no foxPlayer it is always released.
        if (foxPlayer != null && (foxPlayer.getIsBackgroundAudio() || foxPlayer.getShouldPipOnHome())) {
            return;
        }
        releaseAnalytics();
    }

    /**
     * Release the Mux Player, customer player data, and customer video data.
     */
    private void releaseAnalytics() {
        if (mMuxPlayer != null) {
            mMuxPlayer.release();
            mMuxPlayer = null;
        }
        // The metadata objects are nulled along with the player; only initMetadata creates new
        // ones before the next session.
        mCustomerPlayerData = null;
        mCustomerVideoData = null;
    }

    /**
     * Release the Mux Player
     */
    private void releasePlayer() {
        if (mMuxPlayer != null) {
            mMuxPlayer.release();
            mMuxPlayer = null;
        }
    }

    /**
     * Check the validity of the {@link PlayerEvent} received from {@link FoxPlayer}.
     *
     * @param methodName That the errors should log
     * @param playerEvent Player's state has changed
     * @param streamTrackingData Tracking data for the stream media
     * @return {@code true} if the event is valid
     */
    private boolean isEventValid(String methodName, PlayerEvent playerEvent, StreamTrackingData streamTrackingData) {
        // Does the state event have a valid context?
        if (Objects.equals(playerEvent.getContext(), null)) {
            Log.e(methodName, "Context instance is NULL");
            return false;
        }

        // instanceof is also false for a null source, so the cast below and in onPlaybackLoaded
        // cannot fail.
        if (!(playerEvent.getSource() instanceof FoxPlayer)) {
            Log.e(methodName, playerEvent.getContext().getString(R.string.error_mux_fox_player_null));
            return false;
        }

        // Does the FoxPlayer have an ExoPlayer?
        if (Objects.equals(((FoxPlayer) playerEvent.getSource()).getExoPlayer(), null)) {
            Log.e(methodName, playerEvent.getContext().getString(R.string.error_mux_exoplayer_null));
            return false;
        }

        // Do they have a valid stream media instance?
        if (Objects.equals(playerEvent.getStreamMedia(), null)) {
            Log.e(methodName, playerEvent.getContext().getString(R.string.error_mux_metadata_stream_media_null));
            return false;
        }

        // Do they have valid StreamTrackingData?
        if (Objects.equals(streamTrackingData, null)) {
            Log.e(methodName, playerEvent.getContext().getString(R.string.error_mux_metadata_tracking_data_null));
            return false;
        }

        // Are they missing the {@code properties} section of the tracking data?
        if (Objects.equals(streamTrackingData.getProperties(), null)) {
            Log.e(methodName, playerEvent.getContext().getString(R.string.error_mux_metadata_tracking_properties_null));
            return false;
        }

        // Are they missing the {@code videoView}?
        if (Objects.equals(playerEvent.getVideoSurfaceView(), null)) {
            Log.e(methodName, playerEvent.getContext().getString(R.string.error_mux_video_surface_view));
            return false;
        }
        return true;
    }

    /**
     * Report a fatal error to Mux, release analytics and show the error in the debug view.
     *
     * @param methodName that the errors should log
     * @param playerEvent Player's state has changed
     */
    private void logError(String methodName, ErrorEvent playerEvent) {
        if (playerEvent.isFatal()) {
            Context context = playerEvent.getContext();
            try {
                String theError = playerEvent.getError();
                // Without stream media the raw error text is reported as it is.
                if (playerEvent.getStreamMedia() != null) {
                    theError = String.format("Mux Session Error | Event: %s | Error: %s | Stream Media Id: %s | Stream Media Title: %s", methodName, playerEvent.getError(), playerEvent.getStreamMedia().getId(), playerEvent.getStreamMedia().getTitle());
                }
                if (mMuxPlayer != null) {
                    // Mux gets -1 as the error code, with the formatted message carrying the
                    // details.
                    mMuxPlayer.error(new PlaybackErrorException(-1, theError));
                }
                FoxPlayer foxPlayer = (FoxPlayer) playerEvent.getSource();
                // The source is read before releasing, and the session is released after the error
                // is sent, so the error belongs to the session it ended.
                releaseAnalytics();

                if (playerEvent.isDebugMode()) {

                    setDebugTextView(foxPlayer, context, ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics_fatal), ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics_mux_fatal), theError, R.color.red);
                }
            } catch (Exception exception) {
                // A failure while reporting is only logged, so an analytics problem never
                // propagates into playback error handling.
                Log.e(context.getString(R.string.error_mux), exception.getMessage() == null ? "error message unavailable" : exception.getMessage());
            }
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MuxEventListener other = (MuxEventListener) obj;
        // Two listeners are equal exactly when their environment keys match, which is also the
        // only state that survives parcelling.
        return Objects.equals(this.mEnvironmentKey, other.mEnvironmentKey);
    }

    /**
     * Pass the error to Mux when playback triggers a fatal error.
     *
     * @param playerEvent the event
     */
    @Override
    public void onPlaybackError(ErrorEvent playerEvent) {
        logError("onPlaybackError", playerEvent);
    }

    /**
     * Pass the error to Mux when playback triggers a fatal error.
     *
     * @param playerEvent the event
     */
    @Override
    public void onPlaybackLoadError(ErrorEvent playerEvent) {
        logError("onPlaybackLoadError", playerEvent);
    }

    /**
     * Start a new Mux session when playback has loaded.
     *
     * @param playerEvent player event
     */
    @Override
    public void onPlaybackLoaded(PlaybackEvent playerEvent) {
        StreamTrackingData streamTrackingData = playerEvent.getTrackingData();

        // Is the event usable?
        if (!isEventValid("onPlaybackLoaded", playerEvent, streamTrackingData)) {
            return;
        }
        Context context = playerEvent.getContext();
        try {
            // foxPlayer is stored before anything else so that onPause can check its
            // background-audio and PiP flags for the current stream.
            foxPlayer = ((FoxPlayer) playerEvent.getSource());
            StreamProperties streamProperties = streamTrackingData.getProperties();
            Lifecycle lifecycle = playerEvent.getLifecycle();
            if (lifecycle != null) {
                // Registering here lets onPause end the session when the screen goes to the
                // background.
                lifecycle.addObserver(this);
            }
            // Release any previous Mux session first.
            releaseAnalytics();

            // Initialize metadata
            initMetadata(playerEvent.getManifestUrl(), streamProperties);

            // Create the Mux player for the video surface view.
            createPlayer(context, playerEvent.getManifestUrl(), foxPlayer, playerEvent.getVideoSurfaceView());

            if (playerEvent.isDebugMode()) {
                // The sub-property and CDN are read back from the metadata objects so the debug
                // text shows the lower-cased values actually sent to Mux.
                setDebugTextView(foxPlayer, context, ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics), ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics_mux), String.format("Mux Session Created | Player Name: %s | Version :%s | Experiment: %s | Sub Prop: %s | Viewer Id: %s | Video Title: %s | CDN: %s | Series: %s | Stream Type: %s", streamProperties.getMuxPlayerName(), "4.3.0-release", streamProperties.getMuxExperimentName(), mCustomerPlayerData.getSubPropertyId(), streamProperties.getMuxViewerUserId(), streamProperties.getMuxVideoTitle(), mCustomerVideoData.getVideoCdn(), streamProperties.getMuxVideoSeries(), streamProperties.getMuxVideoStreamType()), R.color.limeGreen);
            }
        } catch (Exception exception) {
            Log.e(context.getString(R.string.error_mux), exception.getMessage() == null ? "error message unavailable" : exception.getMessage());
        }
    }

    /**
     * Release the previous Mux session when a new stream starts loading.
     *
     * @param playerEvent the event
     */
    @Override
    public void onPlaybackLoading(PlaybackEvent playerEvent) {
        // Clearing foxPlayer here means onPause no longer keeps a session alive based on the
        // previous stream's background-audio or PiP flags until the next load sets it again.
        foxPlayer = null;
        releaseAnalytics();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the environment key is written; session state, the player and foxPlayer are rebuilt
        // on the next onPlaybackLoaded.
        dest.writeString(mEnvironmentKey);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MuxEventListener> CREATOR = new Parcelable.Creator<MuxEventListener>() {
        @Override
        public MuxEventListener createFromParcel(Parcel in) {
            return new MuxEventListener(in);
        }

        @Override
        public MuxEventListener[] newArray(int size) {
            return new MuxEventListener[size];
        }
    };

    private MuxEventListener(Parcel parcel) {
        // Reads must follow the order used in writeToParcel; the key is currently the single
        // value.
        mEnvironmentKey = parcel.readString();
    }
}
