/*
 * Shows a weather map in a fragment and drives it from coroutines tied to the view lifecycle. Once
 * the map view reports ready, it picks a dark satellite base, activates the layer named "Radar"
 * with a looping window and step, and wires a play/pause toggle. A callback flow turns map
 * delegate events into a conflated stream that refreshes the frame time label, the button icon and
 * the visibility of the overlay controls. The camera is moved once to the saved place or current
 * location, or else to a fixed box, and only then is a camera listener attached. The first
 * reported camera change sets loadingState, whose collector detaches that listener again.
 */
package com.valroto.weather.android.ui.radar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.RadarFragmentBinding
import app.ads.AdCallbacks
import analytics.events.CompositeAnalyticsManager
import com.valroto.weather.R
import com.valroto.weather.android.persistence.CurrentLocation
import com.valroto.weather.android.persistence.Place
import com.mapbox.mapboxsdk.maps.MapView
import com.weather.pangea.geom.LatLng
import com.weather.pangea.map.camera.CameraPositionBuilder
import com.wsi.mapsdk.map.WSIMapDelegate
import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode.LOOPING
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode.STATIC
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import com.wsi.mapsdk.utils.WLatLng
import com.wsi.mapsdk.utils.WLatLngBounds
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import privacy.AdRequests
import base.BaseFragment
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class RadarFragment : BaseFragment() {
    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: RadarFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Set to true by cameraListener and never reset to false in this class, so once true it stays
     * true for the fragment's lifetime.
     */
    private val loadingState = MutableStateFlow(false)
    private val viewModel: RadarViewModel by viewModels()
    /**
     * Attached only after the initial camera call; each callback marks loadingState and records a
     * swipe action.
     */
    private val cameraListener: MapView.OnCameraDidChangeListener =
        object : MapView.OnCameraDidChangeListener {
            override fun onCameraDidChange(animated: Boolean) {
                loadingState.value = true
                analyticsManager.trackAction(CompositeAnalyticsManager.ActionType.SwipeAction)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs before the binding is inflated, so it happens ahead of constructing the map view in
        // the layout.
        WSIMapView.initBeforeCreate(inflater.context)
        _binding = RadarFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate and callout presentation are cleared before onDestroy, so the map holds no
        // references back into this fragment's objects.
        binding.mapView.setDelegate(null)
        with(binding.mapView) {
            calloutPresentation = null
        }

        binding.mapView.onDestroy()
        _binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Uses _binding safely because this callback can arrive when no view exists.
        _binding?.mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        analyticsManager.trackScreen(CompositeAnalyticsManager.ScreenType.VideoScreen)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Like onLowMemory, this tolerates a missing view, since state can be saved after
        // onDestroyView.
        _binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            with(binding.mapView) {
                // Access the map before waiting for it to become ready
                wsiMap
                // Everything below runs only on a ready map; the block stays suspended here until
                // the ready callback fires.
                awaitMapReady(this)
                val wsiMap = this.wsiMap
                wsiMap.setMapType(WSIMapType.SATELLITE_DARK)
                // Loop timing: 15000 ms duration and 3000 ms for both delay arguments.
                wsiMapViewController.setRasterLayerFrameLoopingSpeed(
                    -1,
                    loopingDefaultDurationMs,
                    loopingDefaultDelayMs,
                    loopingDefaultDelayMs,
                )
                // Toggles STATIC to LOOPING, and any other mode to STATIC. The icon is not changed
                // here; it is updated by the delegate's display mode callback in the collector
                // below.
                binding.playPauseButton.setOnClickListener {
                    wsiMap.activeRasterLayerDataDisplayMode =
                        if (wsiMap.activeRasterLayerDataDisplayMode == STATIC) {
                            LOOPING
                        } else {
                            STATIC
                        }
                }

                // If no layer is named exactly "Radar", none of these four settings are applied.
                wsiMap.availableRasterLayers.find { it.name == "Radar" }?.let { radar ->
                    wsiMap.setActiveRasterLayer(radar, this)
                    // Passes 10,800,000 and 21,600,000 ms as limits and a 900,000 ms step.
                    wsiMap.setTimeLimitsForLooping(threeHourMillis, sixHourMillis)
                    wsiMap.setTimeStepForLooping(quarterHourMillis)
                    radar.setTransparency(25)
                }

                // Each privacy string emission builds a new ad request and replaces the listener;
                // collection ends with the launchWhenCreated scope.
                viewModel.privacyStringFlow.onEach { privacyString ->
                    binding.adView.setAdType(
                        AdRequests.buildAdRequest(
                            requireContext(),
                            "/0000/example/radar/ban1",
                            AdRequests.AdSize.BANNER,
                            privacyString,
                        ),
                    )
                    binding.adView.setFoxAdListener(
                        object : AdCallbacks {
                            override fun onProgress(progress: Int) {
                                super.onProgress(progress)
                                // Any progress report hides the banner view, and nothing in this
                                // class shows it again.
                                binding.adView.visibility = View.GONE
                            }
                        },
                    )
                }.launchIn(this@launchWhenCreated)

                // Runs in its own child coroutine so this endless collection does not block the
                // camera setup launched below.
                launch {
                    // Emits whenever the displayed frame or the display mode changes
                    callbackFlow {
                        // Only two callbacks forward events; both send Unit, because the collector
                        // reads the current state straight from wsiMap.
                        val delegate = object : WSIMapDelegate {
                            override fun onActiveRasterLayerDataDisplayModeChanged(mode: WSIMapRasterLayerDataDisplayMode?) {
                                // With conflate() fused into this callbackFlow the channel keeps
                                // only the latest element, so this send does not wait for the
                                // collector.
                                trySendBlocking(Unit)
                            }

                            override fun onActiveRasterLayerTilesFrameChanged(
                                frameIndex: Int,
                                frameCount: Int,
                                frameTime: Long,
                                validTime: Long,
                                loopTimes: WSIRasterLayerLoopTimes?,
                            ) {
                                trySendBlocking(Unit)
                            }

                            override fun onActiveRasterLayerChanged(layer: WSIMapRasterLayer?) {}

                            override fun onActiveRasterLayerTilesUpdateFailed(message: String?) {}

                            override fun onActiveRasterLayerTimeDisplayModeChanged(mode: WSIMapRasterLayerTimeDisplayMode?) {}

                            override fun onActveRasterLayerLoopTimesChanged(loopTimes: WSIRasterLayerLoopTimes?) {}

                            override fun onDataCompleted() {}

                            override fun onDataFailed(message: String?) {}

                            override fun onDataStartLoading() {}

                            override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay?) {}

                            override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) {}

                            override fun onTimeChanged(time: String?, timeMillis: Long) {}
                        }
                        // Replaces any delegate previously set on the map; onDestroyView also
                        // clears it.
                        wsiMap.setDelegate(delegate)
                        // Keeps the producer alive until the collector is cancelled, then
                        // unregisters the delegate.
                        awaitClose {
                            wsiMap.setDelegate(null)
                        }
                    }
                        .conflate()
                        .collect {
                            // Read from the map rather than the event arguments, so a conflated
                            // burst still shows the newest frame.
                            val frameTime = wsiMap.frameTime
                            val looping = wsiMap.activeRasterLayerDataDisplayMode == LOOPING
                            // Converts epoch millis to wall time in the device zone; 0 ms in a UTC
                            // zone gives 1970-01-01T00:00.
                            val ldt = LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(frameTime),
                                ZoneId.systemDefault(),
                            )
                            // The controls become visible only once the first delegate event
                            // arrives.
                            binding.frameTimeContainer.visibility = View.VISIBLE
                            binding.playPauseButton.visibility = View.VISIBLE
                            binding.mapLegend.visibility = View.VISIBLE
                            // The icon shows the next action: pause while looping, play otherwise.
                            if (looping) {
                                binding.playPauseButton.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_pause,
                                    ),
                                )
                                binding.playPauseButton.contentDescription = getString(R.string.pause)
                            } else {
                                binding.playPauseButton.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_play,
                                    ),
                                )
                                binding.playPauseButton.contentDescription = getString(R.string.play)
                            }
                            // The locale is applied on each update, so an en-US device shows
                            // something like "3:45 PM".
                            binding.mapFrameTime.text = timeFormatter.withLocale(Locale.getDefault()).format(ldt)
                        }
                }
                launch {
                    // Only the first emission is used, so later location changes do not move the
                    // camera.
                    val savedLocation = viewModel.savedLocationFlow.first()
                    val cameraTarget = when (savedLocation) {
                        is Place -> {
                            // Zoom depends on type: "country" gives 4.0, "state" gives 6.5, and
                            // any other value gives 10.0.
                            val zoom = when (savedLocation.type) {
                                "country" -> {
                                    4.0
                                }
                                "state" -> {
                                    6.5
                                }
                                else -> {
                                    10.0
                                }
                            }
                            LatLng(savedLocation.latitude.toDouble(), savedLocation.longitude.toDouble()) to zoom
                        }
                        is CurrentLocation -> {
                            // A null result here leaves cameraTarget null, which selects usBounds
                            // below.
                            viewModel.loadCurrentLocation()?.let { location ->
                                LatLng(location.latitude, location.longitude) to 10.0
                            }
                        }
                        null -> {
                            null
                        }
                    }

                    if (cameraTarget != null) {
                        binding.mapView.wsiMap.animateCamera(
                            CameraPositionBuilder().setTarget(cameraTarget.first)
                                .setZoom(cameraTarget.second).build(),
                            0,
                        )
                    } else {
                        // Fallback when there is no saved location or the current location could
                        // not be loaded.
                        binding.mapView.wsiMap.animateCamera(usBounds, 0)
                    }
                    // Registered only after the initial camera call has been issued.
                    binding.mapView.addOnCameraDidChangeListener(cameraListener)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // A StateFlow replays its current value, so if loadingState is already true when
                // this starts, the listener is removed at once.
                loadingState.collect {
                    if (it) {
                        binding.mapView.removeOnCameraDidChangeListener(cameraListener)
                    }
                }
            }
        }
    }

    /**
     * Returns immediately if the map is ready; otherwise it waits for the ready callback, and
     * cancellation unregisters that callback.
     */
    private suspend fun awaitMapReady(view: WSIMapView) {
        suspendCancellableCoroutine<Unit> { continuation ->
            if (view.isReady) {
                continuation.resume(Unit)
            } else {
                continuation.invokeOnCancellation {
                    view.setOnMapReadyCallback(null)
                }
                view.setOnMapReadyCallback {
                    continuation.resume(Unit)
                }
            }
        }
    }

    companion object {
        /**
         * The box spans latitudes 24.909 to 49.405 and longitudes -124.658 to -67.11.
         */
        private val usBounds: WLatLngBounds = WLatLngBounds.builder()
            .include(WLatLng(49.405, -67.11))
            .include(WLatLng(24.909, -124.658))
            .build()
        /**
         * Short localized time style; the locale is supplied at each use in the frame collector.
         */
        private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        /**
         * The three, six and fifteen minute values feed the looping limits and step; the last two
         * feed the frame looping speed.
         */
        private val threeHourMillis = Duration.ofHours(3).toMillis()
        private val sixHourMillis = Duration.ofHours(6).toMillis()
        private val quarterHourMillis = Duration.ofMinutes(15).toMillis()
        private val loopingDefaultDurationMs = Duration.ofSeconds(15).toMillis()
        private val loopingDefaultDelayMs = Duration.ofSeconds(3).toMillis()
    }
}
