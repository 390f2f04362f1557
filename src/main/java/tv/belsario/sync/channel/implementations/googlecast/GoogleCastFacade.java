package tv.belsario.sync.channel.implementations.googlecast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import androidx.collection.ArrayMap;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.cast.internal.zzal;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zat;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.zad;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * This class is responsible for communicating with Google API client.
 * <p>
 *     It manages connections with Google Play Services for chromecast devices. It also handles sending messages between
 *     the sender and the receiver through RemoteMediaPlayer.
 * </p>
 *
 */
public class GoogleCastFacade implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private final static String LOG_TAG = "GoogleCastFacade";

    private GoogleApiClient mGoogleApiClient;
    private String mSessionID;

    private volatile static GoogleCastFacade sGoogleCastFacade;
    private static Object lock = new Object();
    private boolean mIsSuspended = false;

    // Connection callback
    private ICommandCallback mConnectionCallback;
    private Cast.Listener mCastListener = new Cast.Listener() {

        @Override
        public void onApplicationDisconnected(int i) {
            Logger.d(LOG_TAG, "Application disconnected with status=" + i);
            for (Cast.Listener v : mCastStatusListeners) {
                v.onApplicationDisconnected(i);
            }
        }

        @Override
        public void onApplicationStatusChanged() {
            Logger.d(LOG_TAG, "Application status changed");
            for (Cast.Listener v : mCastStatusListeners) {
                v.onApplicationStatusChanged();
            }
        }

        @Override
        public void onVolumeChanged() {
            Logger.d(LOG_TAG, "CastListener onVolumeChanged");
            for (Cast.Listener v : mCastStatusListeners) {
                v.onVolumeChanged();
            }
        }
    };

    private RemoteMediaPlayer.OnStatusUpdatedListener mRemoteMediaPlayerStatusUpdatedListener = new RemoteMediaPlayer.OnStatusUpdatedListener() {

        @Override
        public void onStatusUpdated() {
            Logger.v(LOG_TAG, "RemoteMediaPlayer onStatusUpdated");
            for (RemoteMediaPlayer.OnStatusUpdatedListener v : mRemoteMediaPlayerStatusListeners) {
                v.onStatusUpdated();
            }
        }
    };

    private CopyOnWriteArraySet<Cast.Listener>
            mCastStatusListeners = new CopyOnWriteArraySet<Cast.Listener>();
    private CopyOnWriteArraySet<RemoteMediaPlayer.OnStatusUpdatedListener> mRemoteMediaPlayerStatusListeners =
            new CopyOnWriteArraySet<RemoteMediaPlayer.OnStatusUpdatedListener>();

    private RemoteMediaPlayer mRemoteMediaPlayer;

    // Constructor
    private GoogleCastFacade() {
        // don't allow direct instantiation
    }

    /**
     * Get the instance of this class
     *
     * @return A GoogleCastFacade instance
     */
    public static GoogleCastFacade getInstance() {
        // Double-checked locking: the unlocked read skips the monitor once the instance exists,
        // and the second read inside the lock stops two threads that both saw null from each
        // building an instance. The field is volatile so that no thread can see a partly built
        // object.
        if (sGoogleCastFacade == null) {
            synchronized (lock) {
                if (sGoogleCastFacade == null) {
                    sGoogleCastFacade = new GoogleCastFacade();
                }
            }
        }
        return sGoogleCastFacade;
    }

    /**
     * Register the custom channel.
     *
     * @param namespace     A string representing the namespace used for your custom channel (Required)
     * @param deviceChannel A device listener for channel message callbacks (Required)
     * @return true if custom channel is added successfully, false otherwise
     */
    public boolean addCustomChannel(String namespace, Cast.MessageReceivedCallback deviceChannel) {
        // Returns false without trying when no client has been built. Any failure, including a
        // RemoteException turned into an IOException, is logged and also returns false, so callers
        // never see an exception.
        boolean successful = false;
        if (mGoogleApiClient != null) {
            try {
                try {
                    ((zzw) mGoogleApiClient.getClient(zzal.zza)).zzS(namespace, deviceChannel);
                    successful = true;
                } catch (RemoteException e) {
                    throw new IOException("service error");
                }
            } catch (Exception e) {
                Logger.e(LOG_TAG, "Error adding custom channel : " + e.getLocalizedMessage());
            }
        }
        return successful;
    }

    @Override
    public void onConnected(Bundle arg0) {
        Logger.d(LOG_TAG, "GoogleApiClient onConnected() [CONNECTED]");

        // The callback can arrive after disconnect() or clearGoogleAPIClient() has nulled the
        // field, or when the client is not connected. In either case the pending connection
        // callback is kept and not answered here.
        if (!isConnected()) {
            return;
        }

        // The media player is rebuilt only when resuming after onConnectionSuspended. On the first
        // connect this branch does not run, so the caller must call registerRemoteMediaPlayer
        // itself.
        if (mIsSuspended) {
            mIsSuspended = false;

            // Instantiate the RemotePlayer Object as the channel to send
            // messages to the receiver
            registerRemoteMediaPlayer();
        }

        // The callback is answered once and then cleared, so a later reconnect does not report
        // success to the same caller again.
        if (mConnectionCallback != null) {
            mConnectionCallback.onSuccess(true);
            mConnectionCallback = null;
        }
    }

    /**
     * Connects to Google Play Services for Chromecast
     *
     */
    public void connect(CastDevice castDevice, Context context, ICommandCallback<Boolean> callback) {
        Logger.d(LOG_TAG, "Connecting to Google Play Services...");

        // A newer call replaces any callback still waiting, so an earlier caller whose connect has
        // not finished will never be answered.
        mConnectionCallback = callback;

        // Check if google api client is null
        if (mGoogleApiClient == null) {
            Logger.d(LOG_TAG, "Acquiring a new connection to Google Play services for "
                    + castDevice.getFriendlyName());

            // Build the API options to be used for communicating with the cast device
            Cast.CastOptions.Builder apiOptionsBuilder = new Cast.CastOptions.Builder(castDevice, mCastListener);
            // This field is set on the options builder before the options are built. Setting it
            // after the build would have no effect on them.
            apiOptionsBuilder.setVerboseLoggingEnabled(true);

            // Build the GoogleApiClient
            Set scopes = new HashSet<>();
            Set requestedScopes = new HashSet<>();
            ArrayMap optionalApiSettings = new ArrayMap<>();
            ArrayMap apis = new ArrayMap<>();
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            Api.AbstractClientBuilder signInClientBuilder = zad.zac;
            ArrayList connectionCallbacks = new ArrayList<>();
            ArrayList connectionFailedListeners = new ArrayList<>();
            Looper mainLooper = context.getMainLooper();
            String packageName = context.getPackageName();
            String contextClassName = context.getClass().getName();
            Api castApi = Cast.API;
            Cast.CastOptions castOptions = apiOptionsBuilder.build();
            // These checks throw if the cast API or its base client builder is null, before
            // anything is registered.
            Preconditions.checkNotNull(castApi, "Api must not be null");
            apis.put(castApi, castOptions);
            Api.BaseClientBuilder baseClientBuilder = castApi.zac();
            Preconditions.checkNotNull(baseClientBuilder, "Base client builder must not be null");
            List impliedScopes = baseClientBuilder.getImpliedScopes(castOptions);
            // Both sets get the same implied scopes. The scope check after the loop compares them,
            // and it only passes while nothing else adds to one set alone.
            requestedScopes.addAll(impliedScopes);
            scopes.addAll(impliedScopes);
            // This object receives both connection and failure events, which arrive in
            // onConnected, onConnectionSuspended and onConnectionFailed.
            connectionCallbacks.add(this);
            connectionFailedListeners.add(this);
            Preconditions.checkArgument(!apis.isEmpty(), "must call addApi() to add at least one API");
            SignInOptions defaultSignInOptions = SignInOptions.zaa;
            Api signInApi = zad.zag;
            // With only the cast API in the map this is always the default sign-in options.
            SignInOptions signInOptions = apis.containsKey(signInApi)
                    ? (SignInOptions) apis.getOrDefault(signInApi, null) : defaultSignInOptions;
            ClientSettings clientSettings = new ClientSettings(null, scopes, optionalApiSettings, 0, null, packageName, contextClassName,
                    signInOptions);
            Map settingsByApi = clientSettings.zad();
            ArrayMap apiOptionality = new ArrayMap<>();
            ArrayMap clients = new ArrayMap<>();
            ArrayList callbackProxies = new ArrayList<>();
            Iterator iterator = apis.keySet().iterator();
            Api signInProvider = null;
            int hasPriorityOptions = 0;
            while (iterator.hasNext()) {
                Api api = (Api) iterator.next();
                Object apiOptions = apis.getOrDefault(api, null);
                boolean hasSettings = settingsByApi.get(api) != null;
                apiOptionality.put(api, hasSettings);
                zat callbackProxy = new zat(api, hasSettings);
                callbackProxies.add(callbackProxy);
                Api.AbstractClientBuilder clientBuilder = api.zaa();
                Preconditions.checkNotNull(clientBuilder);
                Api.Client client = clientBuilder.buildClient(context, mainLooper,
                        clientSettings, apiOptions, callbackProxy, callbackProxy);
                clients.put(api.zab(), client);
                // The flag only tracks whether a priority-1 builder came with options. It is read
                // only when an API provides sign in.
                if (clientBuilder.getPriority() == 1) {
                    hasPriorityOptions = apiOptions != null ? 1 : 0;
                }
                // Only one API may provide sign in
                if (client.providesSignIn()) {
                    if (signInProvider != null) {
                        throw new IllegalStateException(api.zad() + " cannot be used with " + signInProvider.zad());
                    }
                    signInProvider = api;
                }
            }
            if (signInProvider != null) {
                if (hasPriorityOptions != 0) {
                    throw new IllegalStateException("With using " + signInProvider.zad()
                            + ", GamesOptions can only be specified within GoogleSignInOptions.Builder");
                }
                if (!scopes.equals(requestedScopes)) {
                    throw new IllegalStateException("Must not set scopes in GoogleApiClient.Builder when using "
                            + signInProvider.zad() + ". Set account in GoogleSignInOptions.Builder instead.");
                }
            }
            int signInMode = zabe.zad(clients.values(), true);
            zabe apiClient = new zabe(context, new ReentrantLock(), mainLooper, clientSettings, apiAvailability,
                    signInClientBuilder, apiOptionality, connectionCallbacks, connectionFailedListeners, clients, -1,
                    signInMode, callbackProxies);
            Set allClients = GoogleApiClient.getAllClients();
            // The shared static set is guarded by its own monitor, because other clients may add
            // to it at the same time.
            synchronized (allClients) {
                allClients.add(apiClient);
            }
            // The field is assigned before connecting, so that isConnected() and onConnected() can
            // see the client while the connection completes.
            mGoogleApiClient = apiClient;
            apiClient.connect();
        } else if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            // Try to reconnect with already created google api client
            Logger.d(LOG_TAG, "Connecting with previous GoogleApiClient...");
            mGoogleApiClient.connect();

        } else {
            // Google API client is already connected
            Logger.d(LOG_TAG, "GoogleApiClient is already connected to Google Play Services");
            // This path answers at once, because onConnected will not fire again for a client that
            // is already connected.
            if (mConnectionCallback != null) {
                mConnectionCallback.onSuccess(true);
                mConnectionCallback = null;
            }
        }

    }

    /**
     * Clear the GoogleAPIClient instance
     */
    public void clearGoogleAPIClient() {
        // Unlike disconnect(), this only drops the reference and does not disconnect first.
        mGoogleApiClient = null;
    }

    /**
     * Disconnect from Google Play services
     */
    public void disconnect() {
        Logger.d(LOG_TAG, "Disconnecting from GoogleApiClient...");

        // Calling disconnect more than once is harmless. After the first call the field is null
        // and later calls only log.
        if (mGoogleApiClient != null) {
            // mRemoteMediaPlayer and mIsSuspended are left as they are. Player commands still
            // check mGoogleApiClient and do nothing while it is null.
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
    }

    /**
     * Get the media status
     */
    public MediaStatus getMediaStatus() {
        Logger.v(LOG_TAG, "command: get media status");
        // Returns null when there is no player or when reading the status throws.
        MediaStatus status = null;
        try {
            if (mRemoteMediaPlayer != null)
                status = mRemoteMediaPlayer.getMediaStatus();
        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }
        return status;
    }

    /**
     * Get the currently running application id
     */
    public String getRunningApplicationId() {
        String applicationID = null;
        // There is no null check on the client here. A missing client causes a
        // NullPointerException, which is caught and logged, and the method then returns null.
        try {
            zzw castClient = (zzw) mGoogleApiClient.getClient(zzal.zza);
            applicationID = castClient.zzt().getApplicationId();
        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }

        return applicationID;
    }

    /**
     * Return the underlying Google API client instance. You can use it to
     * communicate with the receiver.
     *
     * @return the Google API client, or null if there is none
     */
    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    /**
     * Get the stream volume
     */
    public float getStreamVolume() {
        // Returns 0 when there is no client or when the client is not connected. A caller cannot
        // tell that case apart from a real volume of zero.
        float volume = 0;
        try {
            if (mGoogleApiClient != null) {
                zzw castClient = (zzw) mGoogleApiClient.getClient(zzal.zza);
                volume = (float) castClient.zzq();
            }
        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }

        return volume;
    }

    /**
     * Retrieve the session ID.
     *
     * @return the session ID
     */
    public String getSessionID() {
        return mSessionID;
    }

    /**
     * Is the stream muted
     */
    public boolean isStreamMute() {
        // Returns false when there is no client or when the client is not connected.
        boolean isMute = false;
        try {
            if (mGoogleApiClient != null) {
                zzw castClient = (zzw) mGoogleApiClient.getClient(zzal.zza);
                isMute = castClient.zzX();
            }
        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }

        return isMute;
    }

    /**
     * Aggregate method to see if video is playing
     *
     * @return true if video is playing, false otherwise
     */
    public boolean isVideoPlaying() {
        boolean video_is_playing = false;
        // The status is read twice. A player with no status yet, or no player at all, counts as
        // not playing.
        if (mRemoteMediaPlayer == null || mRemoteMediaPlayer.getMediaStatus() == null) {
            video_is_playing = false;
        } else {
            int playerState = mRemoteMediaPlayer.getMediaStatus().getPlayerState();
            // Only states 2, 3 and 4 count as playing. Every other value counts as not playing.
            video_is_playing = (2 == playerState || 4 == playerState || 3 == playerState);
        }
        return video_is_playing;
    }

    /**
     * Load a video on the receiver device
     *
     * @param mediaInfo  The media object containing the video that we are going to load
     * @param startSeekTime the position to start playback from
     */
    public void load(MediaInfo mediaInfo, long startSeekTime) {
        // mediaInfo must not be null. It is dereferenced here, before the try block, so a null
        // argument throws to the caller instead of being logged.
        Logger.v(LOG_TAG, "command: load " + mediaInfo.getContentId());

        try {
            if (mGoogleApiClient != null && mRemoteMediaPlayer != null) {
                mRemoteMediaPlayer.load(mGoogleApiClient, mediaInfo, true, startSeekTime)
                        .setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {

                    @Override
                    public void onResult(RemoteMediaPlayer.MediaChannelResult status) {
                        // The result and its status may be null
                        String str = "command: load - ";
                        // Only this result handler checks for null. The pause and status handlers
                        // call getStatus() directly on the result.
                        if (status != null) {
                            if (status.getStatus() != null) {
                                Logger.d(LOG_TAG, str + "success = " + status.getStatus().isSuccess());
                                str += status.getStatus().toString();
                            } else {
                                str += "result status is null";
                            }
                        } else {
                            str += "result is null";
                        }
                        Logger.d(LOG_TAG, str);
                    }
                });
            } else {
                // The log message records which of the two required objects was missing.
                Logger.w(LOG_TAG,
                        "Unable to send load command - " + (mGoogleApiClient != null) + " "
                                + (mRemoteMediaPlayer != null));
            }

        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }
    }

    /**
     * Mute the stream volume
     *
     * @param mute true or false
     */
    public void muteStreamVolume(boolean mute) {
        try {
            if (mGoogleApiClient != null) {
                try {
                    zzw castClient = (zzw) mGoogleApiClient.getClient(zzal.zza);
                    zzah service = (zzah) castClient.getService();
                    // Nothing is sent unless the client is connected, and the call then does
                    // nothing without any sign to the caller.
                    if (castClient.isConnected()) {
                        double volume = castClient.zzq();
                        int currentMute = castClient.zzX() ? 1 : 0;
                        // The parcel carries three values in a fixed order: the requested mute
                        // flag, the current volume and the current mute state. The service reads
                        // them in that same order (the controller's transaction 8).
                        service.zzn(mute, volume, currentMute == 1);
                    }
                } catch (RemoteException e) {
                    throw new IOException("service error");
                }
            }
        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The log text mentions suspension, but this method is the failure callback. The pending
        // connection callback receives the error code.
        Logger.d(LOG_TAG, "GoogleApiClient onConnectionSuspended() [FAILED] error = " + result.getErrorMessage());

        if (mConnectionCallback != null) {
            mConnectionCallback.onFailure(BelsarioError.newError("GENERIC_ERROR", result.getErrorMessage()));
            mConnectionCallback = null;
        }
    }

    public void pause() {
        // Nothing is sent without both a client and a player. The command is then dropped quietly,
        // without any log.
        try {
            if (mGoogleApiClient != null && mRemoteMediaPlayer != null) {
                Logger.d(LOG_TAG, "command: pause");
                mRemoteMediaPlayer.pause(mGoogleApiClient)
                        .setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {

                    @Override
                    public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                        if (result.getStatus().isSuccess()) {
                            Logger.v(LOG_TAG,
                                    "Pause command sent successfully");
                        } else {
                            Logger.e(LOG_TAG,
                                    "Error sending Pause command: "
                                            + result.getStatus().getStatusCode());
                        }

                    }
                });
            }

        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }
    }

    public void play() {
        try {
            if (mGoogleApiClient != null && mRemoteMediaPlayer != null) {
                Logger.d(LOG_TAG, "command: play");
                // No result handler is attached, so a failed play is never reported.
                mRemoteMediaPlayer.play(mGoogleApiClient);
            }

        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }
    }

    /**
     * Register a cast listener. The listener will be notified on all cast listener events.
     * @param listener the cast listener to add
     */
    public void registerCastListener(Cast.Listener listener) {
        mCastStatusListeners.add(listener);
    }

    /**
     * Create a new RemotePlayer, register it as the media channel and request its status.
     */
    public void registerRemoteMediaPlayer() {
        Logger.d(LOG_TAG, "Registering messaged received");
        // A new player is created on every call, even when there is no client yet. Commands sent
        // after this always go to the newest player.
        mRemoteMediaPlayer = new RemoteMediaPlayer();
        // Updates reach all listeners registered through registerRemoteMediaPlayerStatusListener,
        // including those registered before this player was created.
        mRemoteMediaPlayer.setOnStatusUpdatedListener(mRemoteMediaPlayerStatusUpdatedListener);

        if (mGoogleApiClient == null) {
            return;
        }

        // Register as a control message listener and request status
        try {
            // The player is registered on its own namespace, so media messages from the receiver
            // are passed to it.
            try {
                ((zzw) mGoogleApiClient.getClient(zzal.zza)).zzS(mRemoteMediaPlayer.getNamespace(), mRemoteMediaPlayer);
            } catch (RemoteException e) {
                throw new IOException("service error");
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception while creating media channel"
                    + e.getLocalizedMessage());
        }

        // Request status
        try {
            mRemoteMediaPlayer.requestStatus(mGoogleApiClient)
                    .setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {

                        @Override
                        public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                            if (!result.getStatus().isSuccess()) {
                                Logger.w(LOG_TAG, "Failed to request status.");
                            } else {
                                Logger.d(LOG_TAG, "Received requested status.");
                            }
                        }
                    });

        } catch (Exception e) {
            Logger.e(LOG_TAG, e.getLocalizedMessage());
        }

    }

    /**
     * Register a listener for RemotePlayer status updates. This listener will only be notified of RemotePlayer related notifications.
     * @param listener the status listener to add
     */
    public void registerRemoteMediaPlayerStatusListener(
            RemoteMediaPlayer.OnStatusUpdatedListener listener) {
        mRemoteMediaPlayerStatusListeners.add(listener);
    }

    /**
     * Remove the custom channel.
     *
     * @param namespace  A string representing the namespace used for your custom channel (Required)
     */
    public void removeCustomChannel(String namespace) {
        if (mGoogleApiClient != null) {
            try {
                try {
                    ((zzw) mGoogleApiClient.getClient(zzal.zza)).zzO(namespace);
                } catch (RemoteException e) {
                    throw new IOException("service error");
                }
            } catch (Exception e) {
                Logger.e(LOG_TAG, "Error removing custom channel : " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Request for remote media status from the receiver.
     */
    public void requestStatus() {
        Logger.d(LOG_TAG, "command: request status");
        try {
            if (mGoogleApiClient != null && mRemoteMediaPlayer != null) {
                // Unlike the status request made during registration, this one has no result
                // handler.
                mRemoteMediaPlayer.requestStatus(mGoogleApiClient);
            }
        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }
    }

    public void seek(long position) {
        Logger.d(LOG_TAG, "command: seek to position " + position);
        try {
            if (mGoogleApiClient != null && mRemoteMediaPlayer != null) {
                mRemoteMediaPlayer.seek(mGoogleApiClient, position);
            }
        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.d(LOG_TAG, "GoogleApiClient onConnectionSuspended() [SUSPENDED]");
        // The flag is read in onConnected, where the player is rebuilt once the connection
        // resumes.
        mIsSuspended = true;
    }

    /**
     * Send message on a custom channel.
     *
     * @param  namespace  A string representing the namespace used for your custom channel (Required)
     * @param  message    A string with the data you want to send to the device.
     * @param callback    notified whether the message was sent, may be null
     */
    public void sendMessage(String namespace, String message, ICommandCallback<Boolean> callback) {
        // When a client exists, the callback is answered from the result handler and the method
        // returns without answering again. Without a client, or when sending throws, the callback
        // fails once below.
        if (mGoogleApiClient != null) {
            try {
                Cast.CastApi.sendMessage(mGoogleApiClient, namespace, message)
                        .setResultCallback(new ResultCallback<Status>() {

                            @Override
                            public void onResult(Status result) {
                                // Callback may be null, so both branches check it before use.
                                if (result.isSuccess() == false) {
                                    if (callback != null) {
                                        callback.onFailure(BelsarioError.newError("COMMAND_FAILED"));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onSuccess(true);
                                    }
                                }

                            }
                        });
                return;
            } catch (Exception e) {
                Logger.e(LOG_TAG, "Error sending message on custom channel : " + e.getLocalizedMessage());
            }
        }

        if (callback != null) {
            callback.onFailure(BelsarioError.newError("COMMAND_FAILED"));
        }
    }

    /**
     * Used for setting IDs of active tracks for media playback on the server
     * @param trackIds the IDs of the tracks to activate
     */
    public void setActiveTracks(long[] trackIds) {
        Logger.d(LOG_TAG, "command: set active tracks");
        try {
            if (mGoogleApiClient != null && mRemoteMediaPlayer != null) {
                mRemoteMediaPlayer.setActiveMediaTracks(mGoogleApiClient, trackIds);
            }
        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }
    }

    /**
     * Set the stream volume
     *
     * @param volume
     *            the stream volume
     */
    public void setStreamVolume(float volume) {
        try {
            // Volume is changed only on a connected client.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                // set mute if needed
                if (isStreamMute() && volume > 0) {
                    muteStreamVolume(false);
                }
                try {
                    ((zzw) mGoogleApiClient.getClient(zzal.zza)).zzU(volume);
                } catch (RemoteException e) {
                    throw new IOException("service error");
                }
            }
        } catch (IOException e) {
            Logger.w(LOG_TAG, e.getLocalizedMessage());
        }
    }

    public void stop() {
        Logger.d(LOG_TAG, "command: stop");
        try {
            if (mGoogleApiClient != null && mRemoteMediaPlayer != null) {
                mRemoteMediaPlayer.stop(mGoogleApiClient);
            }
        } catch (Exception ise) {
            Logger.w(LOG_TAG, ise.getLocalizedMessage());
        }
    }

    /**
     * Remove the remote media player status listener.
     * @param listener the status listener to remove
     */
    public void unRegisterRemoteMediaPlayerStatusListener(
            RemoteMediaPlayer.OnStatusUpdatedListener listener) {
        mRemoteMediaPlayerStatusListeners.remove(listener);
    }

    /**
     * Remove a cast listener previously assigned by {@link #registerCastListener(Cast.Listener)}
     * @param listener the cast listener to remove
     */
    public void unregisterCastListener(Cast.Listener listener) {
        mCastStatusListeners.remove(listener);
    }

    /**
     * Check if apiClient is connected
     *
     * @return true if connected, false otherwise
     */
    public boolean isConnected() {
        // This reflects the client's own state, not whether a player is registered.
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    /**
     * Check if apiClient is connecting
     *
     * @return true if connecting, false otherwise
     */
    public boolean isConnecting() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnecting();
    }

    /**
     * Save session ID
     *
     * @param sessionId
     *            the session id.
     */
    public void setSessionID(String sessionId) {
        // This value is only stored here and read back by getSessionID(). It is not checked
        // against the connection.
        mSessionID = sessionId;
    }

}
