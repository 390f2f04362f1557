/*
 * Keeps one Tokens value, with null meaning no tokens. @Volatile makes a write on one thread
 * visible to reads on others.
 */
package token

/**
 * Holds the signed-in user's tokens for the profile client.
 */
open class TokenManager {
    /**
     * [expiresAt] is an absolute time in milliseconds.
     */
    data class Tokens(
        val expiresAt: Long,
        val refreshToken: String,
        val accessToken: String,
        val idToken: String
    )

    @Volatile
    var tokens: Tokens? = null
}
