/*
 * Plays the stream URI passed in the fragment arguments in a looping ExoPlayer, shown in a player
 * view with its controls turned off. The player is first built in onViewCreated. It is then
 * released and rebuilt around lifecycle callbacks: in onPause and onResume on API 23 and lower,
 * and in onStop and onStart above that. The position and play-when-ready flag are saved on release
 * and applied again on rebuild, so playback picks up where it stopped.
 */
package com.valroto.weather.ui.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import common.BaseFragment
import com.valroto.weather.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util
import databinding.ExoWatchBinding

class ExoWatchFragment : BaseFragment(R.layout.exo_watch) {
    lateinit var binding: ExoWatchBinding
    val viewModel by viewModels<FoxWatchViewModel>()
    var player: ExoPlayer? = null
    /**
     * Stream URI; while null, no media item is ever set on the player.
     */
    var streamList: String? = null
    private var playbackPosition = 0L
    private var playWhenReady = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.exo_watch, container, false)
        binding = ExoWatchBinding.bind(view)

        // streamList changes only when the "streamList" argument is present and non-null.
        arguments?.let {
            val streamUrl = it.getString("streamList")
            if (streamUrl != null) {
                streamList = streamUrl
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the rebuild in onResume; onStop does the same work for API levels above 23.
        if (Util.SDK_INT <= 23) {
            player?.let {
                playbackPosition = it.currentPosition
                playWhenReady = it.playWhenReady
                it.release()
            }
            // Clearing the field lets rebuildPlayer create a fresh player later.
            player = null
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            player?.let {
                playbackPosition = it.currentPosition
                playWhenReady = it.playWhenReady
                it.release()
            }
            player = null
        }
    }


    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            rebuildPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            rebuildPlayer()
        }
    }

    private fun rebuildPlayer() {
        // Skips when a player already exists, as on the first onStart after onViewCreated, or when
        // no view exists to bind it to.
        if (player != null || view == null) return
        player = ExoPlayer.Builder(requireContext())
            .build().also { exoPlayer ->
                exoPlayer.playWhenReady = playWhenReady
                exoPlayer.prepare()
                exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
                binding.playerView.player = exoPlayer
            }
        // Starts at the saved position, so a release at 12000 ms resumes 12 seconds in.
        streamList?.let { player?.setMediaItem(MediaItem.fromUri(it), playbackPosition) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.playerView.hideController()
        // The controller is hidden and disabled, so playback cannot be controlled from the screen.
        binding.playerView.useController = false
        player = ExoPlayer.Builder(requireContext())
            .build().also { exoPlayer ->
                exoPlayer.playWhenReady = playWhenReady
                // Seeks to window 0 at the saved position, which is 0 on first creation.
                exoPlayer.seekTo(0, playbackPosition)
                exoPlayer.prepare()
                exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
                binding.playerView.player = exoPlayer
            }
        val mediaItem = streamList?.let { MediaItem.fromUri(it) }

        if (mediaItem != null) {
            player?.setMediaItem(mediaItem)
        }

    }
}
