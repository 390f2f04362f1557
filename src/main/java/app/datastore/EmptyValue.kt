/*
 * Exposes one shared EMPTY instance of this DataStore<Any> subclass.
 */
package app.datastore

class EmptyValue : DataStore<Any>() {

    companion object {

        @JvmField
        val EMPTY = EmptyValue()
    }
}
