/*
 * Carries the three non-null identifier strings that identify hands to trackers.
 */
package analytics.events

data class IdentifyParameters(
    val privacyString: String,
    val anonymousProfileId: String,
    val appsflyerId: String
)
