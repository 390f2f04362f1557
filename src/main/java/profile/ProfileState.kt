/*
 * Holds a loading status and the current account; ProfileStore writes a whole new value on every
 * change.
 */
package profile

/**
 * The signed-in profile as the profile store holds it.
 */
data class ProfileState(val status: Status, val account: ProfileAccount) {
    sealed class Status {
        object Loading : Status()
        object Loaded : Status()
    }
}
