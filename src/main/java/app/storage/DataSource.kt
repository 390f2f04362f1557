package app.storage

/**
 * Declares an empty interface with no members, so it only serves as a type.
 */
interface DataSource
