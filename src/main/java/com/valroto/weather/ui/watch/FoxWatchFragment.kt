/*
 * Plays one stream, or a list of streams in turn, through a TV player fragment embedded in
 * player_container. onCreateView reads the stream arguments into FoxWatchViewModel, which keeps
 * the list and the current index, and then loadStream builds a player for the current item,
 * attaches a media session and swaps it in. Player events set the adPlaying and contentPlaying
 * flags, which playerListener reports to the media-session adapter along with position and
 * duration read from tvPlayer. The adapter handler is built in onViewCreated, gets its adapter
 * when the player fragment reports it has started, and is reset when the player stops.
 */
package com.valroto.weather.ui.watch

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import common.BaseFragment
import com.valroto.android.video.playback.player.ext.tv.mediasession.FoxPlayerMediaSession
import com.valroto.android.video.player.ParcelablePlayItemParameters
import com.valroto.android.video.player.args.AdEvent
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.weather.R
import com.valroto.weather.belsario.FoxMediaSessionCompatPlayerAdapter
import com.valroto.weather.belsario.FoxPlayerAdapterHandler
import com.valroto.weather.belsario.BelsarioModule
import databinding.FoxWatchBinding
import logging.Logger
import navigation.NavCommand
import navigation.ScreenRouter
import player.TvPlayerFragment
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements FoxPlayerStateListener so each player created in loadStream can report its start,
 * stop and media session back here.
 */
class FoxWatchFragment : BaseFragment(R.layout.fox_watch), TvPlayerFragment.FoxPlayerStateListener {
    private lateinit var binding: FoxWatchBinding

    @Inject
    lateinit var screenRouter: ScreenRouter

    val viewModel: FoxWatchViewModel by viewModels()


    /**
     * The player currently embedded; while it is null, playerListener answers 0 or false.
     */
    private var tvPlayer: TvPlayerFragment? = null
    /**
     * The stream last passed to loadStream, given to the adapter handler and used by
     * getCurrentDuration.
     */
    private var streamMedia: StreamMedia? = null

    override fun onPlayerFragmentStarted() {
        Logger.debug("onPlayerFragmentStarted foxPlayerMediaSession = $mediaSession")
        // Any of the three arguments may still be null here; they are passed as they stand.
        playerAdapterHandler?.setPlayerAdapter(streamMedia, mediaSession, playerListener)
    }

    override fun onPlayerFragmentStopped() {
        playerAdapterHandler?.resetPlayerAdapter()
    }

    /**
     * Set only through onMediaSessionCreated.
     */
    private var mediaSession: FoxPlayerMediaSession? = null
    /**
     * Null until onViewCreated, so start or stop callbacks that arrive before then do nothing.
     */
    private var playerAdapterHandler: FoxPlayerAdapterHandler? = null
    /**
     * The event listeners write these two flags, and playerListener reads them for the adapter.
     */
    private var adPlaying = false
    private var contentPlaying = false

    override fun onMediaSessionCreated(mediaSession: FoxPlayerMediaSession?) {
        this.mediaSession = mediaSession
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fox_watch, container, false)
        binding = FoxWatchBinding.bind(view)
        screenRouter = viewModel.screenRouter
        val isTiramisu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) true else false

        arguments?.let { bundle ->
            if (bundle.containsKey(ARG_STREAM_LIST)) {
                // A stream list takes precedence when the bundle holds both a list and a single
                // stream.
                val streams =
                    if (isTiramisu) bundle.getParcelableArrayList(
                        ARG_STREAM_LIST,
                        ParcelablePlayItemParameters::class.java
                    ) else
                        @Suppress("DEPRECATION")
                        bundle.getParcelableArrayList<ParcelablePlayItemParameters>(ARG_STREAM_LIST)
                // With no start index in the bundle, playback starts from the first stream.
                val index = bundle.getInt(ARG_START_INDEX, 0)
                streams?.let {
                    // Bundle returns null for a list it cannot read as this type, and in that case
                    // the screen is sent home.
                    viewModel.setStreams(streams = it.map { it.streamMedia }.toList(), startIndex = index)
                } ?: viewModel.errorNoPlayable()
            } else if (bundle.containsKey(ARG_STREAM)) {
                val stream =
                    if (isTiramisu) bundle.getParcelable(
                        ARG_STREAM,
                        ParcelablePlayItemParameters::class.java
                    ) else
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<ParcelablePlayItemParameters>(ARG_STREAM)
                // A null single stream sets nothing, which leaves the list empty.
                stream?.let { viewModel.setStreams(streams = listOf(stream.streamMedia), 0) }
            }
        }
        // With no arguments, a null single-stream argument or an empty list the view model's list
        // is empty and no player is embedded.
        if (viewModel.streams.isNotEmpty()) loadStream(viewModel.getCurrent())

        return binding.root
    }


    /**
     * The same listener goes to every player built by loadStream, so the flags carry over from one
     * stream to the next.
     */
    private val eventListeners: List<ParcelableEventListener> =
        listOf(object : ParcelableEventListener() {
            override fun describeContents(): Int {
                return 0
            }

            // Nothing is written to the parcel.
            override fun writeToParcel(dest: Parcel, flags: Int) {
            }

            // Ad start and pod start set adPlaying, while ad end, pod end and skip clear it.
            override fun onAdEnd(adEvent: AdEvent) {
                super.onAdEnd(adEvent)
                adPlaying = false
                Logger.info("onAdEnd $adEvent")
            }

            override fun onAdPodEnd(adEvent: AdEvent) {
                super.onAdPodEnd(adEvent)
                adPlaying = false
                Logger.info("onAdPodEnd $adEvent")
            }

            override fun onAdPodStart(adEvent: AdEvent) {
                super.onAdPodStart(adEvent)
                adPlaying = true
                Logger.info("onAdPodStart $adEvent")
            }

            override fun onAdSkipped(adEvent: AdEvent) {
                super.onAdSkipped(adEvent)
                adPlaying = false
                Logger.info("onAdSkipped $adEvent")
            }

            override fun onAdStart(adEvent: AdEvent) {
                super.onAdStart(adEvent)
                adPlaying = true
                Logger.info("onAdStart $adEvent")
            }

            // Leaves both flags as they are.
            override fun onLiveContentEnd(event: PlayerEvent) {
                super.onLiveContentEnd(event)
                Logger.info("onLiveContentEnd of content $event")


            }

            // Content starting also clears adPlaying, so an ad-end event that is never received
            // does not leave the flag set.
            override fun onLiveContentStart(event: PlayerEvent) {
                super.onLiveContentStart(event)
                contentPlaying = true
                adPlaying = false
                Logger.info("onLiveContentStart of content $event")
            }

            override fun onPause(event: PlayerEvent) {
                super.onPause(event)
                contentPlaying = false
                Logger.info("onPause of content $event")
            }

            override fun onResume(event: PlaybackEvent) {
                super.onResume(event)
                contentPlaying = true
                Logger.info("onResume of content $event")
            }

            override fun onVideoOnDemandContentComplete(e: PlayerEvent) {
                super.onVideoOnDemandContentComplete(e)
                // nextStream wraps around, so with three streams, completing index 2 goes back to
                // index 0 and the list keeps looping.
                viewModel.nextStream()
                // After a video-on-demand item completes, the next stream is loaded and its player
                // fragment replaces the earlier one in player_container.
                loadStream(viewModel.getCurrent())
            }
        })

    private val playedStreams = ArrayList<StreamMedia>()

    /**
     * The adapter queries playback state through this object; each getter reads the current
     * tvPlayer or the flags at the time of the call.
     */
    private val playerListener: FoxMediaSessionCompatPlayerAdapter.PlayerListener =
        object : FoxMediaSessionCompatPlayerAdapter.PlayerListener {
            override fun getCurrentPosition(): Long {
                return tvPlayer?.currentPosition ?: 0L
            }

            override fun isClosedCaptioning(): Boolean {
                return tvPlayer?.isClosedCaptioning ?: false
            }

            override fun getDuration(): Long {
                return tvPlayer?.duration ?: 0L
            }

            override fun getCurrentDuration(): Long {
                // Comes from the stream's metadata, not from the player: 90 seconds gives 90000
                // ms, and a null stream gives 0.
                return TimeUnit.SECONDS.toMillis(streamMedia?.durationInSeconds ?: 0)
            }

            override fun getContentPosition(): Long {
                return tvPlayer?.contentPosition ?: 0L
            }

            override fun isAdPlaying(): Boolean {
                return adPlaying
            }

            override fun isContentPlaying(): Boolean {
                return contentPlaying
            }


            @SuppressLint("RestrictedApi")
            override fun toggleClosedCaptions() {
                // Sends a captions key release through the activity's key dispatch instead of
                // changing the player directly.
                val event = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CAPTIONS)
                activity?.dispatchKeyEvent(event)
            }
        }

    private fun loadStream(stream: StreamMedia) {
        // Returns without doing anything once the fragment is detached, for example when a
        // completion event arrives late.
        if (!isAdded) {
            return
        }
        streamMedia = stream
        // A null player means the configuration is not ready, and the view model has already sent
        // the screen home.
        val player = viewModel.createPlayer(requireContext(), stream, eventListeners)
            ?: return
        tvPlayer = player
        // Registers this fragment for start, stop and media-session callbacks from the new player.
        tvPlayer?.foxPlayerStateListener = this
        player.setMediaSession(
            FoxPlayerMediaSession.Builder(
                requireContext(),
                "player log string"
            )
                .eventListener(object : FoxPlayerMediaSession.EventListener {
                    override fun onNext() {
                    }

                    override fun onPrevious() {
                    }

                    // Stopping from the media session leaves the screen: it goes to home when
                    // hasStream is set, and to sign-in otherwise.
                    override fun onStop() {
                        Logger.verbose("onStop on mediasession, navigate to home")
                        screenRouter.navigate(
                            if (viewModel.hasStream) NavCommand.Destination(R.id.action_home) else NavCommand.Destination(R.id.launch_streaming_sign_in)
                        )
                    }
                })
                .build()
        )

        // embed the TV player fragment into this fragment, in place of any earlier one
        childFragmentManager.commit {
            setReorderingAllowed(true)
            // replace removes any earlier player in the container, so only one is embedded at a
            // time.
            replace(R.id.player_container, player, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no context the handler is built with false.
        playerAdapterHandler = FoxPlayerAdapterHandler(
            context?.let {
                BelsarioModule.isBelsarioEnabled(
                    it
                )
            } ?: false
        )
    }


    companion object {
        /**
         * Bundle keys read in onCreateView.
         */
        private const val ARG_STREAM = "stream"
        private const val ARG_STREAM_LIST = "streamList"
        private const val ARG_START_INDEX = "startIndex"
    }
}
