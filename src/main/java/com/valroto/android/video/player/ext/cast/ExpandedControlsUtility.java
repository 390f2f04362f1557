/*
 * Process-wide holder for the Cast loaders, film strip loader, captions flag and event listeners
 * that the expanded controls screen and its helpers share. There is one instance, created when the
 * class loads and reached through getInstance. All state lives in its fields, so a value set by
 * one caller is seen by every other caller until it is replaced. Loader setters reject null, while
 * listener setters accept null and so can clear a listener.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback;
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback;
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener;
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener;
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener;
import com.valroto.android.video.player.loaders.FilmStripLoader;

import java.util.Objects;

public class ExpandedControlsUtility {
    /**
     * Created eagerly during class initialization, before the constructor guard can see a non-null
     * value; after that the field is never null, so getInstance only returns it.
     */
    private static volatile ExpandedControlsUtility sSoleInstance = new ExpandedControlsUtility();

    private CastPlaybackLoader castLoader;
    private FoxCastSessionManagerListener castSessionManagerListener;
    private FoxCastStateListener castStateListener;
    private StreamFilmStrip filmStrip;
    private FilmStripLoader filmStripLoader;
    private boolean isFilmStripLoading;
    /**
     * The captions click handler flips this value to choose the next captions state.
     */
    private boolean isClosedCaptions;
    private FoxCastMessageReceivedCallback messageReceivedCallback;
    private FoxCastRemoteMediaClientCallback remoteMediaClientCallback;
    private FoxCastRemoteMediaClientProgressListener remoteMediaClientProgressListener;
    private CastResumeLoader resumeLoader;

    /**
     * Once the instance exists this guard fails, so creating another copy, for example through
     * reflection, throws a RuntimeException.
     */
    private ExpandedControlsUtility() {
        if (sSoleInstance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * synchronized only serializes callers; since the eager initializer already set the field,
     * this returns the same object every time.
     */
    public static synchronized ExpandedControlsUtility getInstance() {
        if (sSoleInstance == null) sSoleInstance = new ExpandedControlsUtility();
        return sSoleInstance;
    }

    public CastPlaybackLoader getCastLoader() {
        return castLoader;
    }

    public FoxCastSessionManagerListener getCastSessionManagerListener() {
        return castSessionManagerListener;
    }

    public FoxCastStateListener getCastStateListener() {
        return castStateListener;
    }

    public FilmStripLoader getFilmStripLoader() {
        return filmStripLoader;
    }

    public boolean getIsClosedCaptions() {
        return isClosedCaptions;
    }

    public FoxCastMessageReceivedCallback getMessageReceivedCallback() {
        return messageReceivedCallback;
    }

    public FoxCastRemoteMediaClientCallback getRemoteMediaClientCallback() {
        return remoteMediaClientCallback;
    }

    public FoxCastRemoteMediaClientProgressListener getRemoteMediaClientProgressListener() {
        return remoteMediaClientProgressListener;
    }

    public CastResumeLoader getResumeLoader() {
        return resumeLoader;
    }

    public void setCastLoader(CastPlaybackLoader loader) throws IllegalArgumentException {
        // Objects.equals(loader, null) is true for a null loader, which throws; a rejected call
        // leaves the previous loader in place.
        if (Objects.equals(loader, null)) throw new IllegalArgumentException("Loader argument is required");
        castLoader = loader;
    }

    /**
     * Unlike the loader setters, this and the other listener setters accept null, which clears the
     * stored listener.
     */
    public void setCastSessionManagerListener(FoxCastSessionManagerListener listener) {
        castSessionManagerListener = listener;
    }

    public void setCastStateListener(FoxCastStateListener listener) {
        castStateListener = listener;
    }

    public void setFilmStripLoader(FilmStripLoader loader) throws IllegalArgumentException {
        if (Objects.equals(loader, null))
            throw new IllegalArgumentException("Film Strip argument is required");
        filmStripLoader = loader;
    }

    public void setIsClosedCaptions(boolean isOn) {
        isClosedCaptions = isOn;
    }

    public void setMessageReceivedCallback(FoxCastMessageReceivedCallback callback) {
        messageReceivedCallback = callback;
    }

    public void setRemoteMediaClientCallback(FoxCastRemoteMediaClientCallback callback) {
        remoteMediaClientCallback = callback;
    }

    public void setRemoteMediaClientProgressListener(FoxCastRemoteMediaClientProgressListener listener) {
        remoteMediaClientProgressListener = listener;
    }

    public void setResumeLoader(CastResumeLoader loader) throws IllegalArgumentException {
        if (Objects.equals(loader, null)) throw new IllegalArgumentException("Loader argument is required");
        resumeLoader = loader;
    }
}
