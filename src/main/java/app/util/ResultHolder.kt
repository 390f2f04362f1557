/*
 * Declares an open class with no members, so it can be instantiated or subclassed.
 */
package app.util

open class ResultHolder
