package com.valroto.android.video.player.yospace

import adsession.McvodSessionTask
import adsession.SessionEventListener
import adsession.SessionFactory
import adsession.YospaceSessionHandler
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger

object YospaceSession {

    /**
     * sessionCreate
     *
     * Creates a Yospace session of the given mode for the given manifest url.
     *
     * A proxied manifest url is returned for connecting to a player to play a URL
     *
     * @param manifestUrl
     *           The url of the stream manifest
     * @param mode
     *            The Session Type to be created
     * @param properties
     *            Representing the properties unique to this session
     * @param eventListener
     *            The listener that is notified about the result of the session creation
     * @return String
     *            The proxied manifest url, the given manifest url if no session could be created,
     *            "deadend" for MCVOD sessions or "null" for an unknown session type
     *
     */
    @JvmStatic
    fun sessionCreate(
        manifestUrl: String?,
        mode: YospaceSessionHandler.SessionType,
        properties: YospaceSessionHandler.SessionProperties,
        eventListener: SessionEventListener<YospaceSessionHandler>
    ): String {
        // A null manifest is rejected with an exception rather than a sentinel string, so callers
        // never get a null-derived url back.
        if (manifestUrl == null) {
            FoxLogger.yospaceWarningLog("Cannot create Yospace Session. Manifest URL is null!")
            throw IllegalArgumentException("Manifest URL cannot be null")
        }
        // Check against the given session mode
        when (mode) {
            YospaceSessionHandler.SessionType.MCVOD -> {
                // The MCVOD session is created in the background
                YospaceSessionHandler.executor.submit(McvodSessionTask(eventListener, properties, manifestUrl))
                FoxLogger.yospaceDebugLog("Yospace Session for MCVOD created successfully waiting on proxymanifest")
                // The proxied manifest for MCVOD arrives later through the event listener, so this
                // fixed marker is returned instead of a playable url.
                return "deadend"
            }

            YospaceSessionHandler.SessionType.LIVE,
            YospaceSessionHandler.SessionType.DVRLIVE -> {
                // When no proxied url comes back, the original manifest is returned so playback
                // can go on without the session.
                return SessionFactory.createAsync(
                    properties,
                    mode,
                    eventListener,
                    manifestUrl
                )?.also {
                    FoxLogger.yospaceDebugLog("Yospace Session for LIVE or LIVEDVR created successfully with proxied manifest: $it")
                } ?: manifestUrl.also {
                    FoxLogger.yospaceWarningLog("Unable to create Yospace Session, returning manifest: $it")
                }
            }

            else -> {
                // Any mode other than MCVOD, LIVE or DVRLIVE ends here, and the caller receives
                // the literal text "null", not a null reference.
                FoxLogger.yospaceWarningLog("Unable to create Yospace Session, Unknown Session Type")
                return "null"
            }
        }
    }
}
