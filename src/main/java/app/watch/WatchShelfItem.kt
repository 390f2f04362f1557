/*
 * Display data for one shelf card; every field is nullable, including videoId, which enables taps.
 */
package app.watch

import java.time.OffsetDateTime

data class WatchShelfItem(
    val thumbnailUrl: String?,
    val videoId: String?,
    val duration: String?,
    val category: String?,
    val publicationDate: OffsetDateTime?,
    val thumbnailCaption: String?
)
