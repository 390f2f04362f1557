/*
 * Holds a single nullable enabled flag that starts as true.
 */
package app.settings

class FlagSettings {
    var enabled: Boolean? = true
}
