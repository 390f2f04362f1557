/*
 * Declares a contract with one read-only Boolean property, isActive, that implementers supply.
 */
package app.auth

interface Toggle {
    val isActive: Boolean
}
