package com.valroto.android.foxkit.metadata.api.requests.model

/**
 * Freewheel specific data.
 * */
data class Freewheel(
    var did: String
)
