/*
 * Implements TokenRepository with Firebase, awaiting the installation ID and messaging token in
 * suspending calls and turning any exception from either fetch into null.
 */
package app.push

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

class FirebaseMessagingTokenRepository : TokenRepository {
    override suspend fun uuid(): String? {
        return try {
            FirebaseInstallations.getInstance().id.await()
        } catch (exception: Exception) {
            null
        }
    }

    override suspend fun token(): String? {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (exception: Exception) {
            null
        }
    }
}
