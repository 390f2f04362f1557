/*
 * Wraps one Context and forwards string and plural lookups to it with formatArgs unchanged;
 * quantity picks the plural form.
 */
package resources

import android.content.Context

/**
 * Looks up the app's strings for code that holds no Context of its own (view models, mappers).
 */
class StringResources(private val context: Context) {

    fun getString(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)

    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)
}
