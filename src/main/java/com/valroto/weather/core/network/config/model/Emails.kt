package com.valroto.weather.core.network.config.model

/**
 * Carries no Json annotation, so feedback maps by its property name.
 */
data class Emails(
    val feedback: String
)
