package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * Maps the "androidtv" and "firetv" keys to separate per-platform settings objects.
 */
data class Profile(
    @k_2(name = "androidtv") var android:AndroidTV,
    @k_2(name = "firetv") var fireTv:FireTv
)
