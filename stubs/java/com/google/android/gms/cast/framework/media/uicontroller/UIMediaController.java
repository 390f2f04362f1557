// Stand-in for the Google Cast sender framework (not served): binds views and UIControllers to the current cast session's media client and refreshes them on each status update.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UIMediaController implements RemoteMediaClient.Listener, SessionManagerListener<CastSession> {
    private final SessionManager sessionManager;
    private final List<Runnable> bindings = new ArrayList<>();
    private final List<UIController> controllers = new ArrayList<>();
    private CastSession session;

    public UIMediaController(Activity activity) {
        sessionManager = CastContext.getSharedInstance(activity).getSessionManager();
        sessionManager.addSessionManagerListener(this, CastSession.class);
        if (sessionManager.getCurrentCastSession() != null) {
            onSessionStarted(sessionManager.getCurrentCastSession(), null);
        }
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return session != null ? session.getRemoteMediaClient() : null;
    }

    @Override
    public void onSessionStarted(CastSession castSession, String sessionId) {
        session = castSession;
        castSession.getRemoteMediaClient().addListener(this);
        for (UIController controller : controllers) {
            controller.attach(castSession);
            controller.onSessionConnected(castSession);
        }
        onStatusUpdated();
    }

    @Override
    public void onSessionEnded(CastSession castSession, int error) {
        session = null;
        for (UIController controller : controllers) {
            controller.attach(null);
            controller.onSessionEnded();
        }
        onStatusUpdated();
    }

    @Override
    public void onStatusUpdated() {
        for (Runnable binding : bindings) {
            binding.run();
        }
        for (UIController controller : controllers) {
            controller.onMediaStatusUpdated();
        }
    }

    @Override
    public void onSendingRemoteMediaRequest() {
        for (UIController controller : controllers) {
            controller.onSendingRemoteMediaRequest();
        }
    }

    public void bindViewToUIController(View view, UIController controller) {
        controllers.add(controller);
        if (session != null) {
            controller.attach(session);
            controller.onSessionConnected(session);
        }
    }

    private void bind(Runnable binding) {
        bindings.add(binding);
        binding.run();
    }

    private MediaMetadata metadata() {
        RemoteMediaClient client = getRemoteMediaClient();
        MediaInfo info = client != null ? client.getMediaInfo() : null;
        return info != null ? info.getMetadata() : null;
    }

    public void bindTextViewToMetadataOfCurrentItem(TextView view, String key) {
        bind(() -> view.setText(metadata() != null ? metadata().getString(key) : null));
    }

    public void bindTextViewToSmartSubtitle(TextView view) {
        bindTextViewToMetadataOfCurrentItem(view, MediaMetadata.KEY_SUBTITLE);
    }

    /** No images are fetched here: the placeholder is shown. */
    public void bindImageViewToImageOfCurrentItem(ImageView view, ImageHints hints, int placeholderResId) {
        view.setImageResource(placeholderResId);
    }

    public void bindViewToLoadingIndicator(View view) {
        bind(() -> view.setVisibility(getRemoteMediaClient() != null && getRemoteMediaClient().isBuffering() ? View.VISIBLE : View.GONE));
    }

    public void bindTextViewToStreamDuration(TextView view) {
        bind(() -> {
            long ms = getRemoteMediaClient() != null ? getRemoteMediaClient().getStreamDuration() : 0;
            view.setText(ms > 0 ? String.format(Locale.ENGLISH, "%d:%02d", ms / 60000, ms / 1000 % 60) : "");
        });
    }

    public void bindImageViewToPlayPauseToggle(ImageView view, Drawable playDrawable, Drawable pauseDrawable,
                                               Drawable stopDrawable, View loadingIndicator, boolean hideWhenStopped) {
        view.setOnClickListener(v -> onPlayPauseToggleClicked(view));
        bind(() -> view.setImageDrawable(getRemoteMediaClient() != null && getRemoteMediaClient().isPlaying() ? pauseDrawable : playDrawable));
    }

    public void onPlayPauseToggleClicked(ImageView view) {
        if (getRemoteMediaClient() != null) {
            getRemoteMediaClient().togglePlayback();
        }
    }

    /** The caption track chooser is not part of this stand-in: a tap does nothing. */
    public void onClosedCaptionClicked(View view) {
    }

    public void dispose() {
        sessionManager.removeSessionManagerListener(this, CastSession.class);
        if (getRemoteMediaClient() != null) {
            getRemoteMediaClient().removeListener(this);
        }
        bindings.clear();
        controllers.clear();
        session = null;
    }
}
