package com.valroto.weather.android.ui.plan

/**
 * Event categories that a weather plan can be associated with.
 */
enum class PlanCategory {
    /**
     * Other is the fallback when no listed category fits.
     */
    Vacation,
    Wedding,
    Conference,
    Reunion,
    Party,
    Education,
    Festival,
    Concert,
    Camping,
    AthleticEvent,
    Other,
}
