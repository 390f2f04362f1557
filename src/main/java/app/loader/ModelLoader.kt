package app.loader

/**
 * Converts a [T] model into a [V].
 */
fun interface ModelLoader<in T, out V> {
    /**
     * Returns `true` if this factory can handle [data].
     */
    fun handles(data: T): Boolean = true

    /**
     * Returns the [V] for [data].
     */
    fun resolve(data: T): V
}
