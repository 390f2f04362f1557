package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * The uppercase "WEATHER" key must match exactly; other casing won't map here.
 */
data class TermsOfService(
    @k_2(name = "WEATHER") val weatherTermsUrl: String
)
