package app.watch

import android.content.Context
import app.push.TokenRepository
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
    private val mutableToken = MutableStateFlow<String?>(null)

    /**
     * Null until the first successful fetch.
     */
    val token: StateFlow<String?> = mutableToken

    suspend fun fetchTokenIfNeeded() {
        if (mutableToken.value != null) return
        mutableToken.value = withContext(dispatchers.io) { tokenRepository.uuid() }
    }
}
