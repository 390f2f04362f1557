package app.ui

/**
 * Declares an empty interface with no members, so it only serves as a type.
 */
interface ScreenRenderer
