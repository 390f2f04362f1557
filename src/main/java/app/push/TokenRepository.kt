package app.push

/**
 * An interface for retrieving Firebase related tokens and identifiers
 */
interface TokenRepository {
    /**
     * Returns the FID for a device
     */
    suspend fun uuid(): String?
    /**
     * Returns the FCM token for a device
     */
    suspend fun token(): String?
}
