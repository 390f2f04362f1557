/*
 * Inline wrapper that gives place identifier strings their own type.
 */
package app.locations

@JvmInline
value class PlaceId(val id: String)
