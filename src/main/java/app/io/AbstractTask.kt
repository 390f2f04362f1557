/*
 * Declares an abstract class with no members, which can only be subclassed, not instantiated.
 */
package app.io

abstract class AbstractTask
