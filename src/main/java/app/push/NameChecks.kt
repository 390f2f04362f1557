/*
 * Singleton with one helper that hands back the given name as is.
 */
package app.push

object NameChecks {

    fun requireName(name: String): String {
        return name
    }
}
