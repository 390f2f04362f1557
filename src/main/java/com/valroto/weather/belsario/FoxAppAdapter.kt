package com.valroto.weather.belsario

import com.valroto.weather.belsario.applifecycle.FoxAppReadyModel
import com.valroto.weather.belsario.applifecycle.BelsarioAppLifecycleAdapter
import com.valroto.weather.belsario.startvideo.StartVideoRequest
import logging.Logger
import tv.belsario.screen.api.adapter.BelsarioAppAdapter
import tv.belsario.screen.api.messages.VideoInfo

/**
 * This class is used to handle the start video request, holding it back until the app is ready.
 */
internal class FoxAppAdapter(
    private val appLifecycleAdapter: BelsarioAppLifecycleAdapter,
) : BelsarioAppAdapter() {
    /**
     * Holds at most one pending request; a newer start before the app is ready replaces the older
     * one.
     */
    private var startVideoRequest: StartVideoRequest? = null

    init {
        // Listen for app ready model and process pending start video request if needed
        appLifecycleAdapter.addAppLifecycleListener(object : BelsarioAppLifecycleAdapter.AppLifecycleListener {
            override fun onAppReady(appReadyModel: FoxAppReadyModel?) {
                // A null model leaves any saved request pending until a later ready event brings
                // one.
                Logger.channel.info("onAppReady startVideoRequest exists? = ${startVideoRequest != null}")
                // Process the pending start video request if needed
                appReadyModel?.let {
                    Logger.channel.info("onAppReady - have app ready model")
                    startVideoRequest?.let { startVideoRequest ->
                        this@FoxAppAdapter.startVideoRequest = null
                        Logger.channel.info("onAppReady - found saved start video - invoking onStart")
                        // Goes back through onStart, so with the app now ready the request reaches
                        // the start video handler.
                        this@FoxAppAdapter.onStart(
                            videoInfo = startVideoRequest.videoInfo,
                            positionMs = startVideoRequest.position,
                        )
                    }
                }
            }
        })
    }

    override fun onStart(videoInfo: VideoInfo, positionMs: Long) {
        super.onStart(videoInfo, positionMs)
        Logger.channel.info("onStart")

        // Check if the app is ready to process the start video request
        if (appLifecycleAdapter.isAppReady.not()) {
            // Save the start video request until the app is ready
            Logger.channel.info("App is not ready yet. Save the start video request.")
            // Only the latest video and position are kept; they are replayed once onAppReady
            // delivers a model.
            startVideoRequest = StartVideoRequest(
                videoInfo = videoInfo,
                position = positionMs,
            )
        } else {
            // Process the start video request immediately if app is ready
            appLifecycleAdapter.appReadyModel?.let { appReadyModel ->
                Logger.channel.info("App is ready - process start video request")
                appReadyModel.startVideoHandler.handleStartVideoRequest(
                    videoInfo = videoInfo,
                    positionMs = positionMs,
                )
            } ?: Logger.channel.warn("App is ready but app ready model is not available.")
        }
    }
}
