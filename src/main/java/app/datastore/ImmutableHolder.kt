/*
 * Keeps a value with an expected hash; verify throws IllegalStateException when the value's
 * current hashCode differs.
 */
package app.datastore

class ImmutableHolder<T>(val value: T, val expectedHash: Int): DataStore<T>() {

    fun verify() {
        if (value.hashCode() != expectedHash) {
            throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        }
    }
}
