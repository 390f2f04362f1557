package profile

/**
 * The account of the profile: none, or one that may be a guest, linked to a TV provider, complete.
 */
sealed class ProfileAccount {
    object NoAccount : ProfileAccount()
    data class HasAccount(val isGuest: Boolean, val isLinked: Boolean, val isComplete: Boolean) : ProfileAccount()

    fun hasAccount() = this is HasAccount
}
