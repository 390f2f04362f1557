package app.recyclerview

import kotlin.reflect.KClass

/**
 * A registry class for storing [KClass]es and getting their index.
 */
class ItemTypeRegistry<I : Any> {
    val types: MutableList<KClass<out I>> = mutableListOf()

    /**
     * Register a new [type] to [types].
     * When a type is already contained in the registry, returns the item view type of the existing type.
     * @param type The [KClass] that should be registered.
     * @return The item view type of this [KClass].
     */
    fun register(type: KClass<out I>): Int {
        // Linear lookup; indices are stable because types are only ever appended.
        var index = types.indexOf(type)

        if (index == -1) {
            index = types.size
            types.add(type)
        }

        return index
    }

    /**
     * @return The [KClass] at a given [index]
     */
    fun getType(index: Int): KClass<out I> {
        // Throws IndexOutOfBoundsException for an index that was never returned by register.
        return types[index]
    }
}
