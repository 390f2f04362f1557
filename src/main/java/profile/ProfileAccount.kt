/*
 * Says whether the profile has an account and, if it has one, gives its guest, linked and complete
 * flags and the name it shows.
 */
package profile

/**
 * The account of the profile: none, or one that may be a guest, linked to a TV provider, complete, with a name.
 */
sealed class ProfileAccount {
    object NoAccount : ProfileAccount()
    data class HasAccount(
        val isGuest: Boolean,
        val isLinked: Boolean,
        val isComplete: Boolean,
        /** The name the account shows: its display name, else its first name. */
        val name: String? = null,
    ) : ProfileAccount()

    /**
     * True for any HasAccount, guest accounts included.
     */
    fun hasAccount() = this is HasAccount
}
