/*
 * Declares the three Room operations over ANALYTICS_EVENTS_TABLE that AnalyticsDao_Impl carries
 * out with the same SQL: one insert, one read filtered by sdkName, and one delete by a list of
 * ids.
 */
package com.valroto.android.foxkit.common.analytics.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.AnalyticsEvent

/**
 * The stored analytics events: the event worker inserts, the post worker reads one SDK's events
 * (oldest first) and deletes those it sent, by id.
 */
@Dao
internal interface AnalyticsDao {
    @Insert
    fun insert(event: AnalyticsEvent)

    @Query("SELECT * FROM ANALYTICS_EVENTS_TABLE WHERE sdkName = :sdkName ORDER BY id")
    fun getEvents(sdkName: String): List<AnalyticsEvent>

    @Query("DELETE FROM ANALYTICS_EVENTS_TABLE WHERE id IN (:ids)")
    fun deleteEvents(ids: List<Long>)
}
