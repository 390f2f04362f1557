/*
 * Keeps this install's id in a state flow and builds the video player's client configuration from
 * it. fetchTokenIfNeeded fills the flow from TokenRepository on the IO dispatcher.
 * clientConfiguration reads the flow's current value each time it is called. Callers must
 * therefore fetch first, and build a configuration afterwards, for it to carry the token.
 */
package app.watch

import android.content.Context
import app.push.TokenRepository
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import coroutines.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import privacy.PrivacyRepository

/**
 * Holds the anonymous id that identifies this install to the player and to analytics: the
 * installation id, fetched once.
 */
class PlayerClientConfigurationRepository(
    context: Context,
    private val tokenRepository: TokenRepository,
    privacyRepository: PrivacyRepository,
    private val dispatchers: DispatcherProvider,
) {
    /**
     * Private and written only by fetchTokenIfNeeded; other code sees it through the read-only
     * token view.
     */
    private val mutableToken = MutableStateFlow<String?>(null)

    /**
     * Null until the first successful fetch.
     */
    val token: StateFlow<String?> = mutableToken

    suspend fun fetchTokenIfNeeded() {
        // Once a non-null id is held, later calls return without touching the repository. If uuid
        // throws, the exception reaches the caller and the flow stays null, so the next call tries
        // again.
        if (mutableToken.value != null) return
        mutableToken.value = withContext(dispatchers.io) { tokenRepository.uuid() }
    }

    /**
     * The video API client configuration: the video API key, this install's id as the access
     * token (unset until [fetchTokenIfNeeded] has run, and then the loaders refuse to load), and
     * the video API base URL, a setting (system property `foxweather.video.url`; unset, the
     * video stand-in server on this machine). Requests go the legacy way: `v2.0/video/<id>`.
     */
    fun clientConfiguration(): ClientConfiguration {
        // The property is read on every call, so a value set later applies to the next
        // configuration built.
        val baseApiUrl = System.getProperty("foxweather.video.url", DEFAULT_VIDEO_URL)
        // The logo URLs append logos/{CALLSIGN}.png or logos/{NETWORK}.png directly to the base
        // URL. A base URL without a trailing slash would run its last path segment into logos.
        return ClientConfiguration.Builder()
            .setApiKey(VIDEO_API_KEY)
            .apply { token.value?.let { setJwtAccessToken(it) } }
            .setBaseApiUrl(baseApiUrl)
            .setAffiliateLogoUrl(baseApiUrl + "logos/{CALLSIGN}.png")
            .setNetworkLogoUrl(baseApiUrl + "logos/{NETWORK}.png")
            .setUseLegacyApiRequests(true)
            .create()
    }

    companion object {
        const val VIDEO_API_KEY = "YOUR_VIDEO_API_KEY"
        const val DEFAULT_VIDEO_URL = "http://127.0.0.1:8081/"
    }
}
