/*
 * Hosts a player fragment, built from StandaloneVideoViewModel's parameters, inside its container,
 * and records the screen with analytics on each resume. The view model reads the arguments and
 * builds the parameters. This fragment only packs them into the player's argument bundle and adds
 * the player once.
 */
package com.valroto.weather.android.ui.watch

import analytics.events.CompositeAnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.watch.BaseStandaloneVideoFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters
import com.valroto.weather.R
import javax.inject.Inject

/**
 * Destination `nav_standalone_video`: plays one stream, reached with the arguments `streamId` and
 * `streamType`.
 */
class StandaloneVideoFragment : BaseStandaloneVideoFragment(R.layout.standalone_video_fragment) {

    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    private val viewModel: StandaloneVideoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player fragment is restored by the child fragment manager after a configuration
        // change, so it is added only on the first creation.
        if (savedInstanceState == null) {
            // The first read builds the parameters, and the view model keeps them across
            // configuration changes.
            val parameters = viewModel.playerParameters
            val player = FoxPlayerFragment().apply {
                arguments = Bundle().also {
                    // The play item parameters must be DefaultPlayerFragmentPlayItemParameters, or
                    // this cast throws.
                    FoxPlayerBaseFragment.addBaseFragmentArgs(it, parameters, parameters.playItemParameters as DefaultPlayerFragmentPlayItemParameters)
                }
            }
            // replace leaves exactly one player in the container, even if another fragment was
            // already there.
            childFragmentManager.beginTransaction().replace(R.id.standalone_player_container, player).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen(CompositeAnalyticsManager.ScreenType.VideoScreen)
    }

    /** Whether `streamId` names a recorded video or a live stream. */
    enum class StreamType { VOD, LIVESTREAM }
}
