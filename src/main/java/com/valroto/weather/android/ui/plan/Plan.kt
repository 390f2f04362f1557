/*
 * Holds a saved plan's details and controls how plans get their ids. The constructor is private,
 * so outside code builds plans through create, which assigns a fresh random id, and changes them
 * through update, which carries the existing id forward. The whole plan is kotlinx-serializable.
 */
package com.valroto.weather.android.ui.plan

import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.Serializable
import serializers.LocalDateSerializer

/**
 * Serialization includes id, so a decoded plan keeps its identity. Both LocalDate fields name
 * LocalDateSerializer because kotlinx has no built-in serializer for java.time types.
 */
@Serializable
data class Plan private constructor(
    val id: String,
    val name: String,
    val latitude: Float,
    val longitude: Float,
    val locationName: String,
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate,
    val notifications: Boolean,
    val eventCategory: PlanCategory
) {
    // Returns a plan with the same id and the given details.
    fun update(
        name: String,
        latitude: Float,
        longitude: Float,
        locationName: String,
        startDate: LocalDate,
        endDate: LocalDate,
        notifications: Boolean,
        eventCategory: PlanCategory
    ): Plan = Plan(
        id = id,
        name = name,
        latitude = latitude,
        longitude = longitude,
        locationName = locationName,
        startDate = startDate,
        endDate = endDate,
        notifications = notifications,
        eventCategory = eventCategory
    )

    companion object {
        // Each call draws a new random UUID string, so two plans with identical details still get
        // distinct ids. All other values, including the dates, are stored as given.
        fun create(
            name: String,
            latitude: Float,
            longitude: Float,
            locationName: String,
            startDate: LocalDate,
            endDate: LocalDate,
            notifications: Boolean,
            eventCategory: PlanCategory
        ): Plan = Plan(
            id = UUID.randomUUID().toString(),
            name = name,
            latitude = latitude,
            longitude = longitude,
            locationName = locationName,
            startDate = startDate,
            endDate = endDate,
            notifications = notifications,
            eventCategory = eventCategory
        )
    }
}
