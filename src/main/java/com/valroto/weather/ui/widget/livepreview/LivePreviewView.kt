/*
 * Shows a live channel preview that swaps an overlay for an embedded preview player while it holds
 * focus. The constructor reads a layout mode attribute, inflates one of two bindings and wires
 * focus, click and loading handlers onto a focus target. setData fills text and image and asks the
 * stream loader for the channel's stream. Gaining focus, or stream media arriving while focused,
 * runs attachPlayer, which adds a player fragment through the enclosing fragment's parent
 * FragmentManager; losing focus and detaching remove it. Coroutines run in a MainScope whose
 * children are cancelled on detach and relaunched on attach.
 */
package com.valroto.weather.ui.widget.livepreview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import channel.LiveChannel
import com.valroto.android.video.playback.player.ext.tv.mediasession.FoxPlayerMediaSession
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.weather.R
import com.valroto.weather.databinding.LivePreviewDefaultBinding
import com.valroto.weather.databinding.LivePreviewLargeBinding
import config.ConfigInteractor
import device.DeviceData
import image.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import network.NetworkErrorDelegate
import player.PreviewPlayerFragment
import player.PreviewType
import stream.StreamLoaderInteractor
import stream.StreamRequest
import preview.BaseLivePreviewView
import preview.LivePreviewState
import navigation.ScreenRouter

class LivePreviewView : BaseLivePreviewView {

    @Inject lateinit var configInteractor: ConfigInteractor
    @Inject lateinit var screenRouter: ScreenRouter
    @Inject lateinit var networkErrorDelegate: NetworkErrorDelegate
    @Inject lateinit var deviceData: DeviceData
    @Inject lateinit var streamLoaderInteractor: StreamLoaderInteractor

    /**
     * Shared by every load and collector; detaching cancels its children but not the scope itself,
     * so onAttachedToWindow can launch into it again.
     */
    private val scope = MainScope()
    /**
     * Kept so onAttachedToWindow can tell whether a detach cancelled the isLoading collector and
     * it needs restarting.
     */
    private var loadingJob: Job? = null
    /**
     * Handed to each player built in attachPlayer; nothing in this class adds to it.
     */
    private val eventListeners = mutableListOf<Any>()

    /**
     * Holds the request, stream media, preview type, position and section title that the handlers
     * below read and write.
     */
    private val livePreviewState = LivePreviewState(
        configInteractor,
        streamLoaderInteractor
    )

    // Layout mode read from the XML attributes; DEFAULT_LAYOUT selects the focusable layout
    private val layoutMode: Int

    // Focus target: either the view itself or the button of the other layout
    private lateinit var focusTarget: View
    private lateinit var titleText: AppCompatTextView
    private lateinit var subtitleText: AppCompatTextView
    private lateinit var thumbnailView: ImageView
    private lateinit var secondaryImageView: ImageView
    private lateinit var viewSwitcher: ViewSwitcher
    private lateinit var fragmentContainer: FragmentContainerView


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Read XML attrs first so we inflate the correct layout
        layoutMode = FrameLayout(context).let {
            val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.LivePreviewView, 0, 0)
            // Falls back to DEFAULT_LAYOUT, so a view without the attribute gets the large
            // focusable layout; recycle runs in finally even if the read throws.
            try { attributes.getInteger(R.styleable.LivePreviewView_rotViewMode, DEFAULT_LAYOUT) } finally { attributes.recycle() }
        }
        when (layoutMode) {
            DEFAULT_LAYOUT -> {
                // Mode 0 loads streams as PreviewType.Large and makes the whole view the focus and
                // click target.
                livePreviewState.previewType = PreviewType.Large

                isFocusable = true
                isFocusableInTouchMode = true
                val binding =
                    LivePreviewLargeBinding.inflate(LayoutInflater.from(context), this, true)
                focusTarget = this // the view itself
                // Pointing right-focus at its own id keeps D-pad right presses on this view.
                focusTarget.nextFocusRightId = focusTarget.id
                titleText = binding.rotOverlayTitle
                subtitleText = binding.rotOverlaySubtitle
                thumbnailView = binding.rotOverlayThumb
                secondaryImageView = binding.rotOverlayReplayIcon
                viewSwitcher = binding.rotOverlaySwitcher
                fragmentContainer = binding.rotPreviewHost
            }

            else -> {
                // Any mode other than 0 lands here: the view stays unfocusable, and focus, clicks
                // and the player belong to the inner preview container.
                livePreviewState.previewType = PreviewType.Default

                isFocusable = false
                isFocusableInTouchMode = false
                val binding =
                    LivePreviewDefaultBinding.inflate(LayoutInflater.from(context), this, true)
                focusTarget = binding.previewContainer
                titleText = binding.overlayTitle
                subtitleText = binding.overlaySubtitle
                thumbnailView = binding.overlayThumb
                viewSwitcher = binding.overlaySwitcher
                fragmentContainer = binding.previewHost
            }
        }
        focusTarget.onFocusChangeListener = View.OnFocusChangeListener {
                _, hasFocus ->
            if (hasFocus) {
                // Requests a focused-quality stream for the stored request; before setData has
                // stored one, nothing loads.
                scope.launch {
                    livePreviewState.streamRequest?.let {
                        livePreviewState.streamLoaderInteractor.load(
                            it,
                            PreviewType.Focused,
                            livePreviewState.streamFormat.selected.value
                        )
                    }
                }
                attachPlayer()
            } else {
                // Teardown order: remove the fragment, release the player, drop the reference,
                // then show the switcher's first child again.
                player?.let { exPlayer -> fragmentManager?.commit { remove(exPlayer) } }
                player?.release()
                player = null
                viewSwitcher.displayedChild = 0
            }
        }

        focusTarget.setOnClickListener {
            // Does nothing until stream media has loaded.
            livePreviewState.streamMedia?.let(screenRouter::openPlayer)
        }

        // Clicks are off while loading, e.g. isLoading true sets isClickable false until the load
        // finishes.
        loadingJob = scope.launch {
            livePreviewState.isLoading.collect { loading ->
                // When loading (loading == true), the target is not clickable
                focusTarget.isClickable = !loading
            }
        }
        livePreviewState.onStreamMediaLoaded = { _: StreamMedia ->
            // The focus listener does not fire again when the stream media
            // arrives while focus is already here, so attach the player now.
            if (focusTarget.hasFocus()) {
                attachPlayer()
            }
        }

        }

    private var player: PreviewPlayerFragment? = null

    private var fragmentManager: FragmentManager? = null
    /**
     * Starts the player for the current stream media.
     * Called when focus moves into the view and when the stream media
     * arrives while the view is focused.
     * No-op if the view is not attached, its screen is being removed (focus comes back to it as the
     * screen's view goes) or there is no stream media.
     */
    fun attachPlayer() {
        // The attached check comes first because findFragment throws when no fragment hosts the
        // view.
        if (!isAttachedToWindow || findFragment<Fragment>().isRemoving) return
        livePreviewState.streamMedia ?: return
        // The previous player is released and removed before a new one replaces it, so the old
        // fragment is not left in the container.
        player?.let { old ->
            old.release()
            fragmentManager?.commit { remove(old) }
        }
        player = livePreviewState.media3Preview(
            context = context,
            eventListeners = eventListeners,
        )

        player?.setMediaSession(
            FoxPlayerMediaSession.Builder(
                context,
                "live preview player"
            ).build()
        )

        player?.let { exPlayer ->
            fragmentManager?.commit {
                // Lets FragmentManager optimise this add together with the removal committed just
                // above.
                setReorderingAllowed(true)
                add(fragmentContainer.id, exPlayer)
            }

            // withStarted waits until the fragment reaches STARTED, so the overlay call runs once
            // its views exist.
            exPlayer.lifecycleScope.launch {
                exPlayer.withStarted {
                    exPlayer.hideControlsOverlay(false)
                }
            }
        }

        // Show the player once it is attached and the view is focused
        if (focusTarget.hasFocus() && player != null) {
            // Index 1 is the switcher's second child, shown when focus is still here and a player
            // was created.
            viewSwitcher.displayedChild = 1
        }
    }

    /**
     * A null channel hides the view with INVISIBLE, keeping its space; position and section title
     * are stored either way.
     */
    fun setData(data: LiveChannel?, position: Int, sectionTitle: String?) {
        livePreviewState.position = position
        livePreviewState.sectionTitle = sectionTitle

        if (data != null) {
            visibility = VISIBLE
            // Without a stream id the view still gets text and image, but no new request is stored
            // or loaded.
            if (data.streamId != null) {
                scope.launch {
                    // The request starts at index 0 and wraps just this channel.
                    val request = StreamRequest(0, listOf(data))
                    livePreviewState.streamRequest = request

                    // Load the stream for the new data
                    livePreviewState.streamLoaderInteractor.load(
                        request,
                        livePreviewState.previewType,
                        livePreviewState.streamFormat.selected.value
                    )

                }
            }

            titleText.text = data.title
            subtitleText.text = data.subtitle

            val thumb = thumbnailView

            // The large layout adds the loader's default transformation; both layouts show the
            // placeholder while loading and on error.
            when (layoutMode) {
                DEFAULT_LAYOUT -> {
                    val imageLoader = ImageLoader(context)
                    imageLoader.load(
                        targetView = thumb,
                        url = data.imageUrl,
                        placeholder = R.drawable.placeholder,
                        errorRes = R.drawable.placeholder,
                        listTransforms = listOf(imageLoader.defaultTransformation),
                    )
                }

                else -> {
                    ImageLoader(context).load(
                        targetView = thumb,
                        url = data.imageUrl,
                        placeholder = R.drawable.placeholder,
                        errorRes = R.drawable.placeholder,
                    )
                }
            }

        } else {
            visibility = INVISIBLE
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Resolved on attach rather than in the constructor because findFragment needs the view
        // inside a fragment's hierarchy.
        fragmentManager = findFragment<Fragment>().parentFragmentManager

        // A detach cancels the collector from the constructor, so it is relaunched here; an active
        // one is kept to avoid collecting twice.
        if (loadingJob?.isActive != true) {
            loadingJob = scope.launch {
                livePreviewState.isLoading.collect { loading ->
                    focusTarget.isClickable = !loading
                }
            }
        }

        // The stream loader's answers are followed while attached; detaching cancels this.
        livePreviewState.collectLoads(scope)

        // If focus is granted, the focus listener loads a focused stream and attaches the player.
        focusTarget.requestFocus()

        // Reloads the stored request as PreviewType.Large on every attach, whatever the layout
        // mode.
        scope.launch {
            val streamLoader = livePreviewState.streamLoaderInteractor

            livePreviewState.streamRequest?.let {
                streamLoader.load(
                    it,
                    PreviewType.Large,
                    livePreviewState.streamFormat.selected.value
                )
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops loads and collectors while leaving the scope usable for the next attach.
        scope.coroutineContext.cancelChildren()
        player?.let { exPlayer ->
            fragmentManager?.commit {
                remove(exPlayer)
            }
            player = null
        }
    }

    /**
     * Walks every ancestor and overwrites each match, so it returns the outermost RecyclerView,
     * e.g. the page list when this view sits in a row list nested inside it, or null if there is
     * none.
     */
    private fun getRootRecyclerView(): RecyclerView? {

        var current: android.view.ViewParent? = parent
        var rootRv: RecyclerView? = null

        while (current != null) {
            if (current is RecyclerView) {
                rootRv = current
            }
            current = current.parent
        }

        return rootRv
    }

    companion object {
        /**
         * Same value as the fallback in the constructor's attribute read.
         */
        const val DEFAULT_LAYOUT = 0

    }

}
