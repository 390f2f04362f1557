/*
 * Reads the StreamMedia from its intent, shows its name, and wires the play/pause, captions,
 * restart and live views to a UI media controller. The caption choice lives in
 * ExpandedControlsUtility, so every load reads it back from there. Messages go only through
 * castSession(), and are sent only while that session is connected. A load has two steps: the cast
 * loader gathers parameters, then its callback sends a CastConfigKt as JSON on the TORECEIVER
 * channel.
 */
package com.valroto.android.video.player.ext.cast;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.valroto.android.video.player.R;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;

/**
 * The full-screen cast controls: play/pause of the receiver, captions on/off and loading the
 * media (intent extra EXTRA_MEDIA) into the cast session, live or from its start. Loaders and
 * listeners come from ExpandedControlsUtility.
 */
public class FoxExpandedControlsActivity extends AppCompatActivity {
    /**
     * Intent key for the StreamMedia parcelable. onCreate and loadCastSession both read it, so
     * whatever starts the activity must put the media under this key.
     */
    public static final String EXTRA_MEDIA = "com.valroto.android.video.player.ext.cast.MEDIA";

    /** Cast events the host app may listen to; set in ExpandedControlsUtility. */
    public interface FoxCastEventListener {
        interface FoxCastMessageReceivedCallback { }

        interface FoxCastRemoteMediaClientCallback { }

        interface FoxCastRemoteMediaClientProgressListener { }

        interface FoxCastSessionManagerListener { }

        interface FoxCastStateListener { }
    }

    public final ExpandedControlsUtility expandedControlsUtility = ExpandedControlsUtility.getInstance();
    private FoxUIMediaController uiMediaController;
    private ImageView captionsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fox_expanded_controls_activity);
        // May be null when the intent has no media; the title is then blank and loadCastSession
        // later refuses to load.
        StreamMedia media = getIntent().getParcelableExtra(EXTRA_MEDIA);
        ((TextView) findViewById(R.id.cast_title_text_view)).setText(media != null ? media.getName() : null);
        captionsButton = findViewById(R.id.cast_closed_captions_button);
        uiMediaController = new FoxUIMediaController(this, new FoxExpandedControlsActivityClosedCaptionsListener(this));
        FoxUIController sessionController = new FoxUIController(this);
        uiMediaController.bindViewToUIController(captionsButton, sessionController);
        uiMediaController.bindImageViewToPlayPauseToggle(findViewById(R.id.cast_play_pause_button), null, null, null, null, false);
        // Set after binding: a view keeps only one click listener, so this one replaces any the
        // binding installed.
        captionsButton.setOnClickListener(uiMediaController::onClosedCaptionClicked);
        findViewById(R.id.cast_restart_button).setOnClickListener(new LoadCastSessionTrueClickListener(this));
        findViewById(R.id.cast_live_button).setOnClickListener(new LoadCastSessionFalseClickListener(this));
        // Runs last, after captionsButton is assigned, to draw the stored caption state; called
        // earlier it would throw a NullPointerException.
        showCaptions(expandedControlsUtility.getIsClosedCaptions());
    }

    @Override
    protected void onDestroy() {
        // Releases the media controller created in onCreate before the activity is torn down.
        uiMediaController.dispose();
        super.onDestroy();
    }

    private CastSession castSession() {
        try {
            return CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        } catch (RuntimeException e) { // the framework runs in Google Play services: none (or no OptionsProvider), no session
            Log.w("FoxExpandedControls", "No cast context: " + e.getMessage());
            return null;
        }
    }

    /**
     * Only swaps the drawable; it sends nothing to the receiver.
     */
    private void showCaptions(boolean on) {
        captionsButton.setImageDrawable(ContextCompat.getDrawable(this,
                on ? R.drawable.player_vector_ic_cc_on : R.drawable.player_vector_ic_cc_off));
    }

    /** Turns the receiver's captions on or off and keeps the choice for the next load. */
    public void closedCaptionsButtonSwitch(boolean on) {
        // Stored first, so the next load uses the choice even when no session is connected and
        // nothing is sent.
        expandedControlsUtility.setIsClosedCaptions(on);
        showCaptions(on);
        CastSession session = castSession();
        if (session != null && session.isConnected()) {
            session.sendMessage(CastChannel.TORECEIVER, new CastConfig(CastChannel.MessageType.captionsToggle, on).toJson());
        }
    }

    /** Asks the cast loader for the load's parameters, then sends the load to the receiver. */
    public void loadCastSession(boolean restart) {
        StreamMedia media = getIntent().getParcelableExtra(EXTRA_MEDIA);
        CastPlaybackLoader loader = expandedControlsUtility.getCastLoader();
        // The session is only checked for presence here; the callback fetches it again before
        // sending.
        if (media == null || loader == null || castSession() == null) {
            Log.w("FoxExpandedControls", "Nothing to cast: media, cast loader or session missing");
            return;
        }
        // The null config is cast to CastConfigKt to select that overload; a bare null would match
        // both overloads and not compile.
        loader.loadCastPlayback(this, media, restart, (CastConfigKt) null, new CastPlaybackLoader.OnLoadCompleteListener() {
            @Override
            public void onCastPlaybackLoaded(StreamCastParams params, StreamCastAuth auth, String googleAdvertisingId,
                                             Boolean nielsenOptOut, boolean isAdEnabled) {
                // A null advertising id is replaced by an empty string, and Boolean.TRUE.equals
                // turns a null opt-out into false, so null and TRUE arrive as "" and true. The
                // caption style is a default CastCaptionStyle with every field null.
                CastConfigKt config = CastConfigKt.fromCastPlaybackLoaded(media, params, auth,
                        expandedControlsUtility.getIsClosedCaptions(), new CastCaptionStyle(),
                        googleAdvertisingId != null ? googleAdvertisingId : "", Boolean.TRUE.equals(nielsenOptOut), restart);
                // Fetched again because the session can change or end while the loader works;
                // nothing is sent if it is gone or disconnected.
                CastSession session = castSession();
                if (session != null && session.isConnected()) {
                    session.sendMessage(CastChannel.TORECEIVER, config.toJson());
                }
            }

            @Override
            public void onCastPlaybackLoadError(long index, String error, boolean isCritical) {
                // Errors are only logged: index and isCritical are ignored, and nothing is retried
                // or shown.
                Log.e("FoxExpandedControls", error);
            }
        });
    }
}
